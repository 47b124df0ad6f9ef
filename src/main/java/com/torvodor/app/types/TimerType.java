package com.torvodor.app.types;

/**
 * What a timer is for: the check-glucose timer, or a re-check after a high or a low glucose.
 */
public enum TimerType {
    AUTOMATIC,
    HIGH_GLUCOSE,
    LOW_GLUCOSE
}
