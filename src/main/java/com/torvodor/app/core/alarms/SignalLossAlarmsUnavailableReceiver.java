/*
 * Builds explicit intents that carry a fixed action and a source label. On receipt it logs the
 * action and source, ignores other actions, and warns on intents that fail IntentUtils.isValid. It
 * then tells each registered controller's state store that signal loss alarms are unavailable and
 * notifies that store's controller.
 */
package com.torvodor.app.core.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import unnamed.AlarmController;
import unnamed.AlarmStateStore;
import unnamed.AppLog;
import unnamed.IntentUtils;

public class SignalLossAlarmsUnavailableReceiver extends BroadcastReceiver {
    private static final String ACTION_SIGNAL_LOSS_UNAVAILABLE = "com.torvodor.signal_loss_unavailable";
    private static final String KEY_SOURCE = "source";

    public static final ArrayList<AlarmController> alarmControllers;
    static {
        alarmControllers = new ArrayList<>();
    }

    /**
     * The intent names this class as its component, so it reaches only this receiver; source must
     * not be null because String.concat throws NullPointerException on a null argument.
     */
    public static Intent createUnavailableIntent(Context context, String source) {
        AppLog.debug("Creating signal loss unavailable intent for ".concat(source));

        Intent intent = new Intent(context, SignalLossAlarmsUnavailableReceiver.class);
        intent.setAction(ACTION_SIGNAL_LOSS_UNAVAILABLE);
        intent.putExtra(KEY_SOURCE, source);

        return intent;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null action or source is replaced only so the log line reads well; the fallback action
        // never matches.
        String action = intent.getAction();
        if (action == null) {
            action = "N/A";
        }

        String source = intent.getStringExtra(KEY_SOURCE);
        if (source == null) {
            source = "Unknown";
        }

        AppLog.info("Receiver processing action [" + action + "] from " + source);

        if (!ACTION_SIGNAL_LOSS_UNAVAILABLE.equals(action)) {
            return;
        }

        if (!IntentUtils.isValid(intent)) {
            AppLog.warn("Unknown action from " + source + " [" + action + "]");
            return;
        }

        for (AlarmController controller: alarmControllers) {
            long now = AlarmController.currentTime();
            AlarmStateStore stateStore = controller.stateStore;
            stateStore.onSignalLossUnavailable(now);
            ((AlarmController) stateStore.controller).notifyChanged();
        }
    }

}
