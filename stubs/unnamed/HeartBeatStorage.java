// Stand-in for Firebase's HeartBeatInfoStorage, which the served firebase-common keeps package-private:
// per-app preferences that record when the app reported in.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class HeartBeatStorage {
    public final SharedPreferences preferences;

    public HeartBeatStorage(Context context, String name) {
        preferences = context.getSharedPreferences("FirebaseHeartBeat" + name, Context.MODE_PRIVATE);
    }
}
