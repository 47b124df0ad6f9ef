package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The agreement versions and languages that the app kept before the agreement store. */
public final class LegacyAgreementPrefs {
    private LegacyAgreementPrefs() {
    }

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences("agreements", Context.MODE_PRIVATE);
    }
}
