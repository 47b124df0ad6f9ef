/*
 * Maps the scan-sound setting to its stored forms, 0 or "off" for OFF and 1 or "on" for ON, with
 * lookups in both directions through SerializableEnum.
 */
package com.torvodor.app.types;

/** A settings value stored by number (legacy) and by text. */
public enum ScanSound implements SerializableEnum {
    OFF(0, "off"),
    ON(1, "on");

    public final int serializedValue;
    public final String serializedStringValue;

    ScanSound(int serializedValue, String serializedStringValue) {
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

    public static ScanSound deserializeValue(Number value) {
        // The Number is truncated by intValue, so 1.0 reads as ON; a null value throws before the
        // lookup.
        return SerializableEnum.byValue(ScanSound.class, value.intValue());
    }

    public static ScanSound deserializeStringValue(String value) {
        return SerializableEnum.byStringValue(ScanSound.class, value);
    }
}
