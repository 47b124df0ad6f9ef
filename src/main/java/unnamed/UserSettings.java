/*
 * Writes single values through AppPreferences with apply(): the alarm flags go to the store chosen
 * with false, the user token to the one chosen with true.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** User settings written at start: alarm switches and the secure user token. */
public final class UserSettings {
    private UserSettings() {
    }

    public static void setAlarmsAcknowledged(Context context, boolean acknowledged) {
        put(context, false, "alarms_acknowledged", acknowledged);
    }

    public static void setAlarmsEnabled(Context context, boolean enabled) {
        put(context, false, "alarms_enabled", enabled);
    }

    public static void saveSecureToken(Context context, String token) {
        SharedPreferences prefs = AppPreferences.getPreferences(context, true);
        // When no preferences are returned, the token is dropped without error.
        if (prefs != null) {
            prefs.edit().putString(SessionPrefs.KEY_USER_TOKEN, token).apply();
        }
    }

    /**
     * Shared by the alarm setters; as with the token, a null store skips the write.
     */
    private static void put(Context context, boolean secure, String key, boolean value) {
        SharedPreferences prefs = AppPreferences.getPreferences(context, secure);
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }
}
