package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared preference access: the app's settings (the file named after the package, which App
 * writes as appPreferences), or with secure true the separate store that holds the user token.
 */
public class AppPreferences {
    public static SharedPreferences getPreferences(Context context, boolean secure) {
        if (context == null) {
            return null;
        }
        String name = secure ? context.getPackageName() + "_secure" : context.getPackageName();
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
