package unnamed;

import android.content.Intent;

import com.torvodor.app.database.AlarmsStateEntity;
import com.torvodor.app.services.GlucoseAlarmService;
import com.torvodor.app.types.GlucoseNotificationType;

import org.joda.time.DateTimeZone;

/**
 * The state of the alarm episodes (AlarmController.alarmsState) and the changes made to it: a
 * reading starts or ends an episode, its alarm is presented, then dismissed or cleared. Each
 * presented or cleared alarm goes to GlucoseAlarmService as work.
 */
public final class AlarmStateStore {
    /** An urgent low alarm sounds below this, whatever the settings. */
    public static final int FIX_LOW_MGDL = 55;
    /** With no reading for this long, the sensor's signal is lost. */
    public static final long SIGNAL_LOSS_AFTER_MS = 20 * 60 * 1000L;

    private static final String ACTION_TRIGGER = "com.freestylelibre.app.ar.action.ALARM_TRIGGERED";
    private static final String ACTION_CLEAR = "com.freestylelibre.app.ar.action.CLEAR_ALARM";
    private static final GlucoseNotificationType[] GLUCOSE_TYPES = {GlucoseNotificationType.FIX_LOW_GLUCOSE,
            GlucoseNotificationType.LOW_GLUCOSE, GlucoseNotificationType.HIGH_GLUCOSE};

    /** The AlarmController this store belongs to. */
    public final Object controller;
    private final AlarmController alarms;
    /** When the last reading was taken. */
    public volatile long lastReadingTime;
    /** An alarm sounds and nobody has answered it yet. */
    public volatile boolean ringing;
    /** The alarms-unavailable notification is up. */
    public volatile boolean unavailableShown;

    public AlarmStateStore(AlarmController controller) {
        this.controller = controller;
        this.alarms = controller;
    }

    /** A new reading starts the episode its value falls in, and ends the others. */
    public void evaluate(GlucoseInfo glucose, long now) {
        lastReadingTime = glucose.timestamp != 0 ? glucose.timestamp : now;
        if (AlarmController.alarmsState.isSignalLossEpisodeOngoing) {
            endEpisode(GlucoseNotificationType.SIGNAL_LOSS, now);
        }
        GlucoseNotificationType type = glucoseAlarmFor(glucose.sensorGlucose.getGlucoseValue());
        for (GlucoseNotificationType glucoseType : GLUCOSE_TYPES) {
            if (glucoseType != type && isEpisodeOngoing(glucoseType)) {
                endEpisode(glucoseType, now);
            }
        }
        if (type != null && !isEpisodeOngoing(type)) {
            present(type, glucose, now);
        }
        updateAlarmsState(now);
        alarms.scheduler.reschedule(now, "glucose");
    }

    private static GlucoseNotificationType glucoseAlarmFor(double mgdl) {
        AlarmController.AlarmSettings settings = AlarmController.alarmSettings;
        if (mgdl < FIX_LOW_MGDL) {
            return GlucoseNotificationType.FIX_LOW_GLUCOSE;
        }
        if (settings.lowEnabled && mgdl < settings.lowThresholdMgdl) {
            return GlucoseNotificationType.LOW_GLUCOSE;
        }
        if (settings.highEnabled && mgdl > settings.highThresholdMgdl) {
            return GlucoseNotificationType.HIGH_GLUCOSE;
        }
        return null;
    }

    /** Starts the type's episode and posts its alarm; glucose is null for signal loss. */
    public void present(GlucoseNotificationType type, GlucoseInfo glucose, long now) {
        AppLog.info("Presenting %s alarm", type);
        setFlags(type, true, true, false, false, false);
        alarms.presentedTime.set(now);
        alarms.setPresentedAlarmType(typeKey(type));
        alarms.setLastAlarmTime(now);
        ringing = true;
        send(ACTION_TRIGGER, type, glucose);
        alarms.notifyChanged();
    }

    /** The episode is over: its alarm is cleared and its notification removed. */
    private void endEpisode(GlucoseNotificationType type, long now) {
        clearAlarm(type, now, false);
        setFlags(type, false, false, true, false, false);
        send(ACTION_CLEAR, type, null);
    }

    /** Removes the notification of the glucose alarm presented now. */
    public void clearPresentedGlucoseAlarm() {
        GlucoseNotificationType type = presentedType();
        if (type != null && type != GlucoseNotificationType.SIGNAL_LOSS) {
            send(ACTION_CLEAR, type, null);
        }
    }

    /** Clears the alarm presented now. */
    public void clearAlarm(long now) {
        GlucoseNotificationType type = presentedType();
        if (type != null) {
            clearAlarm(type, now, false);
        }
    }

    public void clearAlarm(GlucoseNotificationType type, long now, boolean userCleared) {
        if (type == GlucoseNotificationType.ALARMS_UNAVAILABLE) {
            unavailableShown = false;
        } else {
            boolean[] flags = flags(type);
            flags[PRESENTED] = false;
            flags[CLEARED] = true;
            flags[USER_CLEARED] = userCleared;
            setFlags(type, flags);
        }
        alarms.clearedTime.set(now);
        if (typeKey(type) != null && typeKey(type).equals(alarms.getPresentedAlarmType())) {
            alarms.setPresentedAlarmType(null);
            ringing = false;
        }
        alarms.notifyChanged();
    }

    /** Marks a glucose alarm dismissed; signal loss keeps its own flags (the service sets them). */
    public void dismissAlarm(GlucoseNotificationType type, long now) {
        if (type != GlucoseNotificationType.SIGNAL_LOSS && type != GlucoseNotificationType.ALARMS_UNAVAILABLE) {
            boolean[] flags = flags(type);
            flags[DISMISSED] = true;
            setFlags(type, flags);
        }
        alarms.notifyChanged();
    }

    public void recordDismissal(long now) {
        alarms.dismissedTime.set(now);
    }

    /** The user answered the alarm: it sounds no more. */
    public void stopAlarm() {
        ringing = false;
    }

    /** Stamps the state with the time and zone of this change, and stores it when its flags changed. */
    public void updateAlarmsState(long now) {
        AlarmsStateEntity state = AlarmController.alarmsState;
        state.timestampUTC = now;
        state.timeZoneLocal = DateTimeZone.getDefault().getID();
        state.cachedDateTime = null;
        state.isAlarmStateUpdated = true;
        alarms.storeAlarmsState();
    }

    public void rescheduleAlarms(long now) {
        alarms.scheduler.reschedule(now, null);
    }

    /**
     * Posts again the alarms presented and not answered (a restart removed their notifications),
     * and presents signal loss once no reading came for SIGNAL_LOSS_AFTER_MS.
     */
    public void refreshAlarms(long now) {
        AlarmsStateEntity state = AlarmController.alarmsState;
        for (GlucoseNotificationType type : GLUCOSE_TYPES) {
            if (isPresented(type) && !isDismissed(type)) {
                send(ACTION_TRIGGER, type, null);
            }
        }
        if (AlarmController.alarmSettings.signalLossEnabled && lastReadingTime != 0
                && now - lastReadingTime >= SIGNAL_LOSS_AFTER_MS && !state.isSignalLossEpisodeOngoing) {
            present(GlucoseNotificationType.SIGNAL_LOSS, null, now);
        }
    }

    /** Signal-loss alarms cannot sound (Bluetooth is off): the user is told so once. */
    public void onSignalLossUnavailable(long now) {
        if (AlarmController.alarmSettings.signalLossEnabled && !AlarmController.sharedState.bluetoothOn && !unavailableShown) {
            unavailableShown = true;
            send(ACTION_TRIGGER, GlucoseNotificationType.ALARMS_UNAVAILABLE, null);
        }
    }

    /** Bluetooth is back: the alarms-unavailable notification goes. */
    public void onSignalLossAvailable() {
        if (unavailableShown) {
            unavailableShown = false;
            send(ACTION_CLEAR, GlucoseNotificationType.ALARMS_UNAVAILABLE, null);
        }
    }

    public boolean isEpisodeOngoing(GlucoseNotificationType type) {
        return type == GlucoseNotificationType.ALARMS_UNAVAILABLE ? unavailableShown : flags(type)[ONGOING];
    }

    private boolean isPresented(GlucoseNotificationType type) {
        return flags(type)[PRESENTED];
    }

    private boolean isDismissed(GlucoseNotificationType type) {
        return flags(type)[DISMISSED];
    }

    private static final int ONGOING = 0;
    private static final int PRESENTED = 1;
    private static final int CLEARED = 2;
    private static final int USER_CLEARED = 3;
    private static final int DISMISSED = 4;

    /** The type's episode flags, in the order of the indexes above (signal loss: user-dismissed). */
    private static boolean[] flags(GlucoseNotificationType type) {
        AlarmsStateEntity s = AlarmController.alarmsState;
        switch (type) {
            case FIX_LOW_GLUCOSE:
                return new boolean[] {s.isFixLowEpisodeOngoing, s.isFixLowAlarmPresented, s.isFixLowAlarmCleared,
                        s.isFixLowAlarmUserCleared, s.isFixLowAlarmDismissed};
            case LOW_GLUCOSE:
                return new boolean[] {s.isLowEpisodeOngoing, s.isLowAlarmPresented, s.isLowAlarmCleared,
                        s.isLowAlarmUserCleared, s.isLowAlarmDismissed};
            case HIGH_GLUCOSE:
                return new boolean[] {s.isHighEpisodeOngoing, s.isHighAlarmPresented, s.isHighAlarmCleared,
                        s.isHighAlarmUserCleared, s.isHighAlarmDismissed};
            default:
                return new boolean[] {s.isSignalLossEpisodeOngoing, s.isSignalLossAlarmPresented,
                        s.isSignalLossAlarmCleared, s.isSignalLossAlarmUserCleared, s.isSignalLossAlarmUserDismissed};
        }
    }

    private static void setFlags(GlucoseNotificationType type, boolean... f) {
        AlarmsStateEntity s = AlarmController.alarmsState;
        switch (type) {
            case FIX_LOW_GLUCOSE:
                s.isFixLowEpisodeOngoing = f[ONGOING];
                s.isFixLowAlarmPresented = f[PRESENTED];
                s.isFixLowAlarmCleared = f[CLEARED];
                s.isFixLowAlarmUserCleared = f[USER_CLEARED];
                s.isFixLowAlarmDismissed = f[DISMISSED];
                break;
            case LOW_GLUCOSE:
                s.isLowEpisodeOngoing = f[ONGOING];
                s.isLowAlarmPresented = f[PRESENTED];
                s.isLowAlarmCleared = f[CLEARED];
                s.isLowAlarmUserCleared = f[USER_CLEARED];
                s.isLowAlarmDismissed = f[DISMISSED];
                break;
            case HIGH_GLUCOSE:
                s.isHighEpisodeOngoing = f[ONGOING];
                s.isHighAlarmPresented = f[PRESENTED];
                s.isHighAlarmCleared = f[CLEARED];
                s.isHighAlarmUserCleared = f[USER_CLEARED];
                s.isHighAlarmDismissed = f[DISMISSED];
                break;
            case SIGNAL_LOSS:
                s.isSignalLossEpisodeOngoing = f[ONGOING];
                s.isSignalLossAlarmPresented = f[PRESENTED];
                s.isSignalLossAlarmCleared = f[CLEARED];
                s.isSignalLossAlarmUserCleared = f[USER_CLEARED];
                s.isSignalLossAlarmUserDismissed = f[DISMISSED];
                break;
            default:
                break;
        }
    }

    private GlucoseNotificationType presentedType() {
        String key = alarms.getPresentedAlarmType();
        for (GlucoseNotificationType type : GlucoseNotificationType.values()) {
            if (key != null && key.equals(typeKey(type))) {
                return type;
            }
        }
        return null;
    }

    private static String typeKey(GlucoseNotificationType type) {
        switch (type) {
            case FIX_LOW_GLUCOSE:
                return "fix_low";
            case LOW_GLUCOSE:
                return "low";
            case HIGH_GLUCOSE:
                return "high";
            case SIGNAL_LOSS:
                return "signal_loss";
            default:
                return null;
        }
    }

    private void send(String action, GlucoseNotificationType type, GlucoseInfo glucose) {
        Intent work = new Intent(action)
                .putExtra("com.freestylelibre.app.ar.extras.NOTIFICATION_TYPE", type.getSerializedValue());
        if (glucose != null) {
            work.putExtra("glucose_state_calculator::glucose_information", glucose);
        }
        GlucoseAlarmService.enqueueAlarmWork(alarms.context, work);
    }
}
