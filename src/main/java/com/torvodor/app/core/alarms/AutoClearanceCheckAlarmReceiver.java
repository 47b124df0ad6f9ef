/*
 * On a broadcast that passes IntentUtils.isValid, each controller in the shared static list gets
 * its presented glucose alarm dropped, its presented alarm cleared when it is of a glucose or
 * signal loss type, the presented controller's alarm times zeroed, and its alarms state updated,
 * in that order.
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

public class AutoClearanceCheckAlarmReceiver extends BroadcastReceiver {

    public static final ArrayList<AlarmController> alarmControllers;
    static {
        alarmControllers = new ArrayList<>();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        AppLog.debug("Receiver processing " + intent.getAction());

        if (!IntentUtils.isValid(intent)) {
            return;
        }

        for (AlarmController controller: alarmControllers) {
            // One timestamp per controller, shared by clearAlarm and updateAlarmsState so both see
            // the same instant.
            long now = AlarmController.currentTime();
            AlarmStateStore stateStore = controller.stateStore;
            AppLog.info("clearPresentedGlucoseAlarm");
            stateStore.clearPresentedGlucoseAlarm();
            AlarmController presentedController = (AlarmController) stateStore.controller;
            String alarmType = presentedController.getPresentedAlarmType();
            // Only glucose and signal loss alarms are cleared automatically
            if (alarmType != null) {
                // A string switch on null throws NullPointerException, hence the guard above; any
                // other type falls to default and stays uncleared.
                switch (alarmType) {
                    case "fix_low":
                    case "low":
                    case "high":
                    case "signal_loss":
                        stateStore.clearAlarm(now);
                        break;
                    default:
                        break;
                }
            }
            // These resets run for every type, including the ones the switch leaves uncleared.
            presentedController.presentedTime.set(0L);
            presentedController.dismissedTime.set(0L);
            presentedController.clearedTime.set(0L);
            presentedController.setLastAlarmTime(0L);
            stateStore.updateAlarmsState(now);
        }
    }
}
