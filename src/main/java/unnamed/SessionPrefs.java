package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Session values kept in preferences: the user token, early termination, sensor end. */
public final class SessionPrefs {
    public static final String KEY_USER_TOKEN = "KEY_USER_TOKEN";

    private SessionPrefs() {
    }

    /** The token from the secure store, or with secure false the legacy copy; null when none. */
    public static String userToken(Context context, boolean secure) {
        SharedPreferences prefs = AppPreferences.getPreferences(context, secure);
        return prefs == null ? null : prefs.getString(KEY_USER_TOKEN, null);
    }

    /** 0 none, 1 found by a scan, 2 found over BLE. */
    public static int earlyTermination(Context context) {
        SharedPreferences prefs = AppPreferences.getPreferences(context, false);
        return prefs == null ? 0 : prefs.getInt("found_early_termination", 0);
    }

    public static boolean isSensorTerminated(Context context) {
        SharedPreferences prefs = AppPreferences.getPreferences(context, false);
        return prefs != null && prefs.getBoolean("sensor_terminated", false);
    }
}
