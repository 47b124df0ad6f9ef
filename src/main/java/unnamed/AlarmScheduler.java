package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.torvodor.app.core.alarms.AutoClearanceCheckAlarmReceiver;
import com.torvodor.app.core.alarms.BootCompletedReceiver;
import com.torvodor.app.core.alarms.SignalLossAlarmsUnavailableReceiver;

/**
 * Sets the system alarms that wake the alarm receivers: the auto-clearance check after an alarm
 * was presented, the signal-loss check after the last reading, and the signal-loss-unavailable
 * broadcast while Bluetooth is off.
 */
public final class AlarmScheduler {
    /** A presented glucose alarm is cleared by itself after this long. */
    public static final long AUTO_CLEAR_AFTER_MS = 30 * 60 * 1000L;
    private static final int AUTO_CLEAR_REQUEST = 1;
    private static final int UNAVAILABLE_REQUEST = 2;
    private static final int REFRESH_REQUEST = 3;

    private final AlarmController alarms;

    public AlarmScheduler(AlarmController alarms) {
        this.alarms = alarms;
    }

    /** Sets or cancels each system alarm from the state at now; source names the caller in logs. */
    public void reschedule(long now, String source) {
        Context context = alarms.context;
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        AlarmController.AlarmSettings settings = AlarmController.alarmSettings;
        AppLog.debug("Rescheduling alarms at %d from %s", now, source);

        long presented = alarms.presentedTime.get();
        set(manager, presented != 0, presented + AUTO_CLEAR_AFTER_MS, AUTO_CLEAR_REQUEST,
                new Intent(context, AutoClearanceCheckAlarmReceiver.class)
                        .setAction("com.freestylelibre.app.ar.action.AUTO_CLEARANCE_CHECK"));

        long lastReading = alarms.stateStore.lastReadingTime;
        set(manager, settings.signalLossEnabled && lastReading != 0,
                lastReading + AlarmStateStore.SIGNAL_LOSS_AFTER_MS, REFRESH_REQUEST,
                new Intent(context, BootCompletedReceiver.class).setAction("com.freestylelibre.app.ar.action.REFRESH_ALARMS"));

        boolean unavailable = settings.signalLossEnabled && !AlarmController.sharedState.bluetoothOn;
        set(manager, unavailable, now, UNAVAILABLE_REQUEST, SignalLossAlarmsUnavailableReceiver
                .createUnavailableIntent(context, source != null ? source : "reschedule"));
        if (!unavailable) {
            alarms.stateStore.onSignalLossAvailable();
        }
    }

    private void set(AlarmManager manager, boolean on, long at, int requestCode, Intent intent) {
        PendingIntent pending = PendingIntent.getBroadcast(alarms.context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (on) {
            manager.set(AlarmManager.RTC_WAKEUP, at, pending);
        } else {
            manager.cancel(pending);
        }
    }
}
