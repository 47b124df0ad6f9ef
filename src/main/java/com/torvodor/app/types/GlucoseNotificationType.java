package com.torvodor.app.types;

/** The kinds of glucose alarm notification, stored by number in the service's intents. */
public enum GlucoseNotificationType {
    FIX_LOW_GLUCOSE(0),
    LOW_GLUCOSE(1),
    HIGH_GLUCOSE(2),
    SIGNAL_LOSS(3),
    ALARMS_UNAVAILABLE(4);

    private final int serializedValue;

    GlucoseNotificationType(int serializedValue) {
        this.serializedValue = serializedValue;
    }

    public int getSerializedValue() {
        return serializedValue;
    }

    /** The type stored as value, or null when there is none. */
    public static GlucoseNotificationType deserializeValue(int value) {
        for (GlucoseNotificationType type : values()) {
            if (type.serializedValue == value) {
                return type;
            }
        }
        return null;
    }
}
