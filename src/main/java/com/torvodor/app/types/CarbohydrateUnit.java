/*
 * Each constant carries a number and a text form. The getters expose them through
 * SerializableEnum, and the two deserialize methods look a stored value back up through
 * SerializableEnum's byValue and byStringValue helpers.
 */
package com.torvodor.app.types;

/** A settings value stored by number (legacy) and by text. */
public enum CarbohydrateUnit implements SerializableEnum {
    GRAMS(0, "grams"),
    SERVINGS(1, "servings");

    public final int serializedValue;
    public final String serializedStringValue;

    CarbohydrateUnit(int serializedValue, String serializedStringValue) {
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

    public static CarbohydrateUnit deserializeValue(Number value) {
        // intValue truncates, so 1 and 1.0 both map to SERVINGS; a null value throws
        // NullPointerException before any lookup.
        return SerializableEnum.byValue(CarbohydrateUnit.class, value.intValue());
    }

    public static CarbohydrateUnit deserializeStringValue(String value) {
        return SerializableEnum.byStringValue(CarbohydrateUnit.class, value);
    }
}
