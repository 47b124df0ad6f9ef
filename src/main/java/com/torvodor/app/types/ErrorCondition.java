package com.torvodor.app.types;

/** The kind of the last error the sensor service reported. */
public enum ErrorCondition {
    NONE,
    INSERTION_FAILURE,
    SENSOR_TERMINATED,
    SENSOR_EXPIRED;

    /** The last error the sensor service reported, NONE when none. */
    public static final class LastSasException {
        private final ErrorCondition errorCondition;

        public LastSasException(ErrorCondition errorCondition) {
            this.errorCondition = errorCondition;
        }

        public ErrorCondition getErrorCondition() {
            return errorCondition;
        }
    }
}
