package unnamed;

import android.content.SharedPreferences;

/** Reads one type of value from SharedPreferences (rx-preferences' adapter). */
public interface PreferenceAdapter {
    Object get(String key, SharedPreferences preferences, Object defaultValue);
}
