package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Watches connectivity for the image loader: whether the device is connected, and who hears of a change. */
public final class NetworkMonitor {
    public final ConnectivityListener listener;
    public volatile boolean connected;

    public NetworkMonitor(Context context, ConnectivityListener listener) {
        this.listener = listener;
        this.connected = isConnected(context);
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
