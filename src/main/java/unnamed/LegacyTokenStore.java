package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The legacy (not secure) copy of the user token. */
public final class LegacyTokenStore {
    private LegacyTokenStore() {
    }

    /** Removes the token from the store that secure names. */
    public static void clear(Context context, boolean secure) {
        SharedPreferences prefs = AppPreferences.getPreferences(context, secure);
        if (prefs != null) {
            prefs.edit().remove(SessionPrefs.KEY_USER_TOKEN).apply();
        }
    }
}
