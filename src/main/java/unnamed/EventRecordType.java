package unnamed;

/**
 * Type of event records.
 */
public enum EventRecordType {
    GLUCOSE(0x00),// 00000000
    RAPID_ACTING_INSULIN(0x01),// 00000001
    LONG_ACTING_INSULIN(0x03),// 00000011
    FOOD(0x04),// 00000100
    EXERCISE(0x05),// 00000101
    ALARM(0x07),// 00000111
    SMART_TAG(0x10),// 00010000
    SENSOR_START(0x20),// 00100000
    ERROR(0x21),

    IS_F_GLUCOSE_ALARM(0x0b),// 00001011
    ALARM_SETTING(0x0c),// 00001100
    CURRENT_GLUCOSE(0x0d),// 00001101
    ;

    private EventRecordType(int code) {
        this.code = code;
    }

    public final int code;

    /**
     * Combines the given time, shifted left by one byte, with this type's code in the low byte.
     *
     * @param time time value
     * @return combined value
     */
    public long encodeWithTime(int time) {
        // Masking treats time as unsigned, so a negative int cannot sign-extend into the high
        // bits. For example, time 5 with FOOD gives 0x504.
        return (time & 0xFFFFFFFFL) << 8L | code;
    }
}
