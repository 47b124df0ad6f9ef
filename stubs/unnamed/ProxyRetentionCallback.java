// Stand-in for Firebase Cloud Messaging's private proxy-retention listener: once Play
// services took the setting, stores it so that the same request isn't sent again.
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ProxyRetentionCallback implements OnSuccessListener {
    private final Context context;
    private final boolean enabled;

    public ProxyRetentionCallback(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    @Override
    public void onSuccess(Object result) {
        NfcUtils.getMessagingPreferences(context).edit().putBoolean("proxy_retention", enabled).apply();
    }
}
