/*
 * Serves as one BroadcastReceiver class whose behaviour is picked by an integer type set at
 * construction, with data holding the object that case acts on. Types 0 to 5 each cast data to a
 * different class. Any other type, including the 6 set by the no-argument constructor, runs the
 * messaging sync branch. The object passed in must match the cast for its type, or onReceive
 * throws ClassCastException.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestTracker;
import com.google.firebase.messaging.FirebaseMessaging;
import com.torvodor.app.core.App;
import com.torvodor.app.ui.common.ProgressDialogHolder;

import java.util.regex.Pattern;

public final class MultiReceiver extends BroadcastReceiver {
    public final int type;
    public Object data;

    public MultiReceiver() {
        this.type = 6;
    }

    /**
     * data must be of the class the chosen type casts to. It is also the only mutable field, and
     * the default branch clears it.
     */
    public MultiReceiver(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.type) {
            // Forwards the broadcast to the binding object without reading the intent.
            case 0:
                ((BaseBinding) this.data).onBroadcastReceived();
                break;
            case 1:
                AppLog.log("Force close the app on locale change for agreements to reload correctly");
                ProgressDialogHolder progressDialogHolder = (ProgressDialogHolder) this.data;
                progressDialogHolder.finishAndRemoveTask();
                Pattern pattern = IntentUtils.pattern;
                // The process ends here. The throw exists so that, under the language's flow
                // rules, this case needs no break and never falls through into the Bluetooth case.
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            case 2:
                // Other actions are ignored. The extra defaults to 0 when absent, which matches
                // neither branch. 10 and 12 are the platform's adapter STATE_OFF and STATE_ON, and
                // transitional states go straight to the alarm check.
                if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(intent.getAction())) {
                    int adapterState = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0);
                    BleConnector bleConnector = (BleConnector) this.data;
                    if (adapterState != 10) {
                        if (adapterState == 12) {
                            AppLog.log("BLUETOOTH state changed to [STATE_ON]");
                            bleConnector.pause(500L);
                            bleConnector.reconnect();
                        }
                    } else {
                        AppLog.log("BLUETOOTH state changed to [STATE_OFF]");
                        bleConnector.disconnect();
                        AppComponent graph = App.dependencyGraph;
                    }
                    // Rescheduling happens only when the shared bluetoothOn flag actually changes,
                    // using the current time, so repeated broadcasts with the same state do
                    // nothing here.
                    boolean enabled = bleConnector.isBluetoothEnabled();
                    AlarmController alarmController = bleConnector.alarmController;
                    alarmController.getClass();
                    AlarmState alarmState = AlarmController.sharedState;
                    if (alarmState.bluetoothOn != enabled) {
                        alarmState.bluetoothOn = enabled;
                        long timestamp = AlarmController.currentTime();
                        alarmController.scheduler.reschedule(timestamp, null);
                    }
                }
                break;
            case 3:
                // Null intents are dropped before they reach the handler.
                if (intent != null) {
                    ((IntentHandler) this.data).handleIntent(intent);
                }
                break;
            case 4:
                NetworkMonitor monitor = (NetworkMonitor) this.data;
                boolean wasConnected = monitor.connected;
                // The old value is kept so that only a change in connectivity acts; a repeat of
                // the same state does nothing.
                monitor.connected = NetworkMonitor.isConnected(context);
                if (wasConnected != ((NetworkMonitor) this.data).connected) {
                    if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
                        boolean connectedNow = ((NetworkMonitor) this.data).connected;
                    }
                    NetworkMonitor currentMonitor = (NetworkMonitor) this.data;
                    ConnectivityListener listener = currentMonitor.listener;
                    if (currentMonitor.connected) {
                        // On regaining a connection, requests restart while the request manager's
                        // lock is held; losing the connection triggers nothing further.
                        synchronized (((RequestManager) listener.requestManager)) {
                            ((RequestTracker) listener.tracker).restartRequests();
                        }
                    } else {
                        listener.getClass();
                    }
                }
                break;
            case 5:
                AppLog.log("Update hamburger menu icons");
                NavigationHolder navigationHolder = (NavigationHolder) this.data;
                navigationHolder.getClass();
                // The dispatcher is posted to the UI thread, while the menu refresh runs straight
                // away on the receiving thread.
                navigationHolder.runOnUiThread(new ActionDispatcher(19, navigationHolder));
                navigationHolder.refreshMenuIcons();
                break;
            default:
                MessagingSyncTask task = (MessagingSyncTask) this.data;
                // The no-argument constructor leaves data null, so this branch does nothing until
                // data is set. When the device is connected, the task is enqueued with zero delay
                // and this receiver is unregistered through the application context. data is then
                // cleared, so any broadcast that still arrives is ignored.
                if (task != null && task.isDeviceConnected()) {
                    MessagingSyncTask syncTask = (MessagingSyncTask) this.data;
                    LibraryMembers.call((FirebaseMessaging) syncTask.firebaseMessaging, "enqueueTaskWithDelaySeconds", syncTask, 0L);
                    MessagingSyncTask currentTask = (MessagingSyncTask) this.data;
                    LibraryMembers.<Context>call((FirebaseMessaging) currentTask.firebaseMessaging, "getApplicationContext").unregisterReceiver(this);
                    this.data = null;
                }
                break;
        }
    }
}
