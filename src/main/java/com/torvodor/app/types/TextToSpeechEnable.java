/*
 * A two-state setting kept both as a number and as a text. The static lookups hand the work to
 * SerializableEnum's scans over the constants, so an unknown number or text throws
 * IllegalArgumentException rather than giving null.
 */
package com.torvodor.app.types;

/** A settings value stored by number (legacy) and by text. */
public enum TextToSpeechEnable implements SerializableEnum {
    OFF(0, "off"),
    ON(1, "on");

    public final int serializedValue;
    public final String serializedStringValue;

    TextToSpeechEnable(int serializedValue, String serializedStringValue) {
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

    /**
     * intValue cuts the number to an int before the scan, so 1.7 reads as 1 and finds ON; only 0
     * and 1 match a constant.
     */
    public static TextToSpeechEnable deserializeValue(Number value) {
        return SerializableEnum.byValue(TextToSpeechEnable.class, value.intValue());
    }

    public static TextToSpeechEnable deserializeStringValue(String value) {
        return SerializableEnum.byStringValue(TextToSpeechEnable.class, value);
    }

    /** True when the holder's setting is ON. */
    public static boolean isTtsEnabled(unnamed.StateHolder setting) {
        return ((unnamed.MutableState) setting).state.value() == ON;
    }
}
