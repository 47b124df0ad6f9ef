package com.torvodor.app.types;

/** Where a reading lies against the range the sensor can measure (40 to 500 mg/dL). */
public enum GlucoseState {
    LOW,
    IN_RANGE,
    HIGH;

    public static final double MIN_MEASURABLE_MGDL = 40;
    public static final double MAX_MEASURABLE_MGDL = 500;

    public static GlucoseState of(double mgdl) {
        if (mgdl < MIN_MEASURABLE_MGDL) {
            return LOW;
        }
        return mgdl > MAX_MEASURABLE_MGDL ? HIGH : IN_RANGE;
    }

    /** LO and HI readings have no number to show. */
    public boolean isOutOfRange() {
        return this != IN_RANGE;
    }
}
