package com.torvodor.app.types;

/**
 * How hard an exercise was.
 */
public enum ExerciseType {
    LOW,
    MEDIUM,
    HIGH
}
