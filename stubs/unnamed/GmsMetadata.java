// Stand-in for FCM's view of the installed Play services, which the served firebase-messaging keeps package-private: reads its version.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class GmsMetadata {
    private final Context context;

    public GmsMetadata(Context context) {
        this.context = context;
    }

    /** @return the installed Play services' version code, 0 when there is none */
    public int versionCode() {
        try {
            return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
