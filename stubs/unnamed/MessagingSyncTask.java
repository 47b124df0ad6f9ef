// Stand-in for Firebase Messaging's token sync task, which the served firebase-messaging keeps
// package-private (MultiReceiver's last kind copies its connectivity receiver). The messaging
// server can't be had here, so running it syncs nothing.
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.messaging.FirebaseMessaging;

/** The messaging client's sync, queued again once the device is connected. */
public class MessagingSyncTask implements Runnable {
    public final FirebaseMessaging firebaseMessaging;

    public MessagingSyncTask(FirebaseMessaging firebaseMessaging) {
        this.firebaseMessaging = firebaseMessaging;
    }

    public boolean isDeviceConnected() {
        Context context = LibraryMembers.call(firebaseMessaging, "getApplicationContext");
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void run() {
    }
}
