/*
 * On any broadcast, whatever its action, each controller in the shared static list has its state
 * store reschedule alarms and then refresh them.
 */
package com.torvodor.app.core.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import unnamed.AlarmController;
import unnamed.AlarmStateStore;
import unnamed.AppLog;

public class BootCompletedReceiver extends BroadcastReceiver {
    public static final ArrayList<AlarmController> alarmControllers;
    static {
        alarmControllers = new ArrayList<>();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        AppLog.info("Received " + intent.getAction());
        for (AlarmController controller: alarmControllers) {
            long now = AlarmController.currentTime();
            AlarmStateStore stateStore = controller.stateStore;
            stateStore.rescheduleAlarms(now);
            // Refresh reads the clock again instead of reusing now, so it may see a slightly later
            // time.
            stateStore.refreshAlarms(AlarmController.currentTime());
        }
    }
}
