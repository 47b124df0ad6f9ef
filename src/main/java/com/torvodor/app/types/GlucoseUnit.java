/*
 * Pairs each glucose unit with the number and text it is stored as, looks stored values back up
 * through SerializableEnum's helpers, and picks the display label from string resources.
 */
package com.torvodor.app.types;

import android.content.Context;

import com.freestylelibre.app.ar.R;

/** A settings value stored by number (legacy) and by text. */
public enum GlucoseUnit implements SerializableEnum {
    MG_PER_DECILITER(0, "mg/dL"),
    MMOL_PER_LITER_APPROXIMATE(1, "mmol/L");

    public final int serializedValue;
    public final String serializedStringValue;

    GlucoseUnit(int serializedValue, String serializedStringValue) {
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

    public static GlucoseUnit deserializeValue(Number value) {
        // Any Number type works because only intValue is used: 0L and 0.0 both give
        // MG_PER_DECILITER. A null value throws before the lookup.
        return SerializableEnum.byValue(GlucoseUnit.class, value.intValue());
    }

    public static GlucoseUnit deserializeStringValue(String value) {
        return SerializableEnum.byStringValue(GlucoseUnit.class, value);
    }

    /** The unit's name as shown next to a value. */
    public String toString(Context context) {
        // Only mg/dL is tested for, so the other constant falls through to the mmol label.
        return context.getString(this == MG_PER_DECILITER ? R.string.glucose_unit_mgdl : R.string.glucose_unit_mmol);
    }
}
