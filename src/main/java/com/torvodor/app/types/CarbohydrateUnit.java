package com.torvodor.app.types;

/**
 * The unit carbohydrates are entered in, with the number that stores it.
 */
public enum CarbohydrateUnit {
    GRAMS(0),
    SERVINGS(1);

    private final int serializedValue;

    CarbohydrateUnit(int serializedValue) {
        this.serializedValue = serializedValue;
    }

    public int getSerializedValue() {
        return serializedValue;
    }

    public static CarbohydrateUnit deserializeValue(int value) {
        for (CarbohydrateUnit unit : values()) {
            if (unit.serializedValue == value) {
                return unit;
            }
        }
        throw new IllegalArgumentException("Unknown carbohydrate unit " + value);
    }
}
