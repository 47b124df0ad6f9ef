package unnamed;

import android.content.SharedPreferences;

import com.torvodor.app.types.GlucoseUnit;

/**
 * The glucose unit the user reads values in: the one stored under "KEY_GLUCOSE_UNITS_V2", else the
 * country's fixed unit, else mg/dL. A country without a fixed unit lets the user choose.
 */
public final class UnitSettings {
    public final SharedPreferences preferences;
    public final GlucoseUnit countryUnit;

    public UnitSettings(SharedPreferences preferences, GlucoseUnit countryUnit) {
        this.preferences = preferences;
        this.countryUnit = countryUnit;
    }

    public GlucoseUnit getUnit() {
        String stored = preferences.getString("KEY_GLUCOSE_UNITS_V2", null);
        if (stored != null) {
            return GlucoseUnit.deserializeStringValue(stored);
        }
        return countryUnit != null ? countryUnit : GlucoseUnit.MG_PER_DECILITER;
    }

    /** Whether the unit may be changed. */
    public boolean isFeatureEnabled() {
        return countryUnit == null;
    }
}
