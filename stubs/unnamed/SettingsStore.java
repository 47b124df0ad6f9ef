// Stand-in for Firebase's data-collection setting storage (not served): per-app preferences that
// hold whether automatic data collection is on.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsStore {
    public final SharedPreferences preferences;

    public SettingsStore(Context context, String persistenceKey) {
        preferences = context.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);
    }
}
