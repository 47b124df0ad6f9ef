/*
 * Lists the sensor notification settings with their stored number and text. The getters serve
 * SerializableEnum, and the static lookups turn either form back into a constant through its
 * shared helpers.
 */
package com.torvodor.app.types;

/** A settings value stored by number (legacy) and by text. */
public enum SensorNotificationType implements SerializableEnum {
    /**
     * The numbers 0 to 2 are the legacy stored form; changing one changes which constant an
     * already stored setting reads back as.
     */
    NONE(0, "none"),
    SENSOR_ENDING(1, "sensor_ending"),
    SENSOR_ENDED(2, "sensor_ended");

    public final int serializedValue;
    public final String serializedStringValue;

    SensorNotificationType(int serializedValue, String serializedStringValue) {
        this.serializedValue = serializedValue;
        this.serializedStringValue = serializedStringValue;
    }

    @Override
    public int getSerializedValue() {
        return serializedValue;
    }

    @Override
    public String getSerializedStringValue() {
        return serializedStringValue;
    }

    public static SensorNotificationType deserializeValue(Number value) {
        return SerializableEnum.byValue(SensorNotificationType.class, value.intValue());
    }

    public static SensorNotificationType deserializeStringValue(String value) {
        return SerializableEnum.byStringValue(SensorNotificationType.class, value);
    }
}
