package unnamed;

import android.content.SharedPreferences;

/** The app configuration from the backend, kept as JSON text in preferences. */
public final class AppConfigPrefsRepository implements AppConfigRepository {
    private final ConfigPreference config;

    public AppConfigPrefsRepository(SharedPreferences preferences) {
        this.config = new ConfigPreference(new PreferenceState(preferences, "app_configuration", null, null));
    }

    @Override
    public ConfigPreference configPreference() {
        return config;
    }

    /** The stored configuration's preference. */
    public static final class ConfigPreference {
        public final PreferenceState preference;

        public ConfigPreference(PreferenceState preference) {
            this.preference = preference;
        }
    }
}
