package unnamed;

import android.content.SharedPreferences;

/** The licence version the backend asked for, kept in preferences as a number. */
public final class LicenseVersionPrefs implements LicenseVersionPreference {
    public final PreferenceState preference;

    public LicenseVersionPrefs(SharedPreferences preferences) {
        this.preference = new PreferenceState(preferences, "license_version_requested", 0, null);
    }
}
