package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared preference access: the app's settings, or with secure true the separate store that
 * holds the user token.
 */
public class MetadataParser {
    public static SharedPreferences getPreferences(Context context, boolean secure) {
        if (context == null) {
            return null;
        }
        String name = context.getPackageName() + (secure ? "_secure" : "_preferences");
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
