package com.torvodor.app.types;

/**
 * The meal a food note is for.
 */
public enum FoodType {
    BREAKFAST,
    LUNCH,
    DINNER,
    SNACK
}
