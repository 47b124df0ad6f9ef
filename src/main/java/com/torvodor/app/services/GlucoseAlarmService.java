/*
 * Shows, cancels and records glucose alarm notifications as queued background work. Callers queue
 * intents through enqueueAlarmWork, and onHandleWork fetches its dependencies from
 * App.dependencyGraph before handleIntent dispatches on the action and the serialized notification
 * type extra. Trigger work goes through showAlarm, createChannelBuilder and
 * createNotificationBuilder to build one notification per type, whose tap, delete and dismiss
 * PendingIntents target AlarmTrampolineActivity and carry the same type extra. handleIntent also
 * handles the tapped, cleared and dismissed actions those PendingIntents carry: it cancels the
 * notification, logs an analytics event and updates the AlarmController state store. Every
 * notification uses id 12 and a per-type tag from notificationTags, so notify and cancel must look
 * up the same tag.
 */
package com.torvodor.app.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.core.app.JobIntentService;
import androidx.core.app.NavUtils;
import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TrendArrow;
import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.database.AlarmsStateEntity;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.GlucoseNotificationType;
import com.torvodor.app.types.GlucoseState;
import com.torvodor.app.types.TextToSpeechEnable;
import com.torvodor.app.ui.AlarmTrampolineActivity;
import com.torvodor.app.ui.help.AlarmTutorialActivity;

import java.util.ArrayList;
import java.util.EnumMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import unnamed.AlarmController;
import unnamed.AlarmSounds;
import unnamed.AlarmStateStore;
import unnamed.AppComponent;
import unnamed.AppLog;
import unnamed.ContextResources;
import unnamed.ErrorReporter;
import unnamed.GlucoseInfo;
import unnamed.GlucoseRepository;
import unnamed.GlucoseSpeech;
import unnamed.NotificationBuilder;
import unnamed.NotificationChannels;
import unnamed.SensorGlucose;
import unnamed.SerializationBuffers;
import unnamed.SpannableFactory;
import unnamed.StateHolder;

/**
 * Runs each queued intent through onHandleWork, which JobIntentService calls off the main thread,
 * one intent at a time.
 */
public class GlucoseAlarmService extends JobIntentService {
    /**
     * The first two actions are package-visible so other classes can build work intents for this
     * service. The last three are only set on the PendingIntents built below, and handleIntent
     * treats all three as user responses to a shown alarm.
     */
    static final String ACTION_CLEAR_NOTIFICATION = "com.freestylelibre.app.ar.action.CLEAR_ALARM";
    static final String ACTION_TRIGGER_NOTIFICATION = "com.freestylelibre.app.ar.action.ALARM_TRIGGERED";
    private static final String ACTION_ALARM_CLEARED = "com.freestylelibre.app.ar.action.ALARM_CLEARED";
    private static final String ACTION_ALARM_TAPPED = "com.freestylelibre.app.ar.action.ALARM_TAPPED";
    private static final String ACTION_ALARM_DISMISSED = "com.freestylelibre.app.ar.action.ALARM_DISMISSED";


    /**
     * Pairs each type with a tag that is used together with the fixed id 12. Each type therefore
     * occupies its own notification slot: a new LOW_GLUCOSE post replaces the previous LOW_GLUCOSE
     * notification but leaves a HIGH_GLUCOSE one in place. A type with no entry here would get a
     * null tag.
     */
    public static final EnumMap<GlucoseNotificationType, String> notificationTags = new EnumMap<>(GlucoseNotificationType.class);

    static {
        notificationTags.put(GlucoseNotificationType.ALARMS_UNAVAILABLE, "AlarmsUnavailable");
        notificationTags.put(GlucoseNotificationType.SIGNAL_LOSS, "SignalLoss");
        notificationTags.put(GlucoseNotificationType.FIX_LOW_GLUCOSE, "FixLowGlucose");
        notificationTags.put(GlucoseNotificationType.LOW_GLUCOSE, "LowGlucose");
        notificationTags.put(GlucoseNotificationType.HIGH_GLUCOSE, "HighGlucose");
    }

    /**
     * These fields are assigned in onHandleWork before handleIntent runs. They stay null until
     * then, so showAlarm, getContentText and handleIntent must only run inside a handled work
     * item.
     */
    public AlarmController alarmController;
    public NotificationManager notificationManager;
    public StateHolder userSettings;
    public Analytics analytics;
    public GlucoseRepository glucoseRepository;

    /**
     * Builds the shared base for every alarm builder: the alarm icon, the vibration pattern and a
     * tap intent. ALARMS_UNAVAILABLE opens the tutorial screen on top of its declared parent
     * screens; every other type routes the tap through AlarmTrampolineActivity with
     * ACTION_ALARM_TAPPED. Callers then override the fields that are specific to their type.
     */
    public static NotificationBuilder createNotificationBuilder(Context context, String channelId, GlucoseNotificationType notificationType) {
        NotificationBuilder builder = new NotificationBuilder(context, channelId);
        builder.notification.icon = R.drawable.ic_alarm;
        builder.importance = 4;
        PendingIntent tapIntent;
        // This branch assembles the back stack by hand, walking the declared parent activities,
        // and then wraps it in one PendingIntent.getActivities call.
        if (notificationType == GlucoseNotificationType.ALARMS_UNAVAILABLE) {
            final Intent alarmTutorialActivityIntent = new Intent(context, AlarmTutorialActivity.class);
            final ArrayList<Intent> intents = new ArrayList<>();

            ComponentName component;
            Intent parentIntent;
            alarmTutorialActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            alarmTutorialActivityIntent.putExtra(
                    "com.freestylelibre.app.ar.extras.NOTIFICATION_TYPE",
                    notificationType.getSerializedValue()
            );
            // The intent was built with an explicit class, so its component is normally already
            // set; resolveActivity is only a fallback for a null component.
            component = alarmTutorialActivityIntent.getComponent();
            if (component == null) {
                component = alarmTutorialActivityIntent.resolveActivity(context.getPackageManager());
            }
            if (component != null) {
                // The index is fixed before the walk, so each parent found later is inserted in
                // front of the ones already added. For example, if the tutorial's parent is P1 and
                // P1's parent is P2, the list becomes [P1], then [P2, P1], and after the tutorial
                // is appended, [P2, P1, tutorial].
                final int targetInsertIndex;
                targetInsertIndex = intents.size();
                // Put the parent activities in front of the tutorial screen, outermost first
                try {
                    // The walk stops when getParentActivityIntent returns null, that is, when the
                    // current screen declares no parent.
                    for (parentIntent = NavUtils.getParentActivityIntent(context, component);
                         parentIntent != null;
                         parentIntent = NavUtils.getParentActivityIntent(context, parentIntent.getComponent())) {
                        intents.add(targetInsertIndex, parentIntent);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // The checked lookup failure is rethrown unchecked. When this runs inside
                    // showAlarm, the catch in onHandleWork reports it and nothing is posted.
                    throw new IllegalArgumentException(e);
                }
            }
            intents.add(alarmTutorialActivityIntent);
            if (intents.isEmpty()) {
                throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
            }
            Intent[] stackIntents = intents.toArray(new Intent[0]);
            // Only the root intent gets the task flags, on a copy. Launching the stack therefore
            // clears any existing task, and pressing back from the root returns to the home
            // screen.
            stackIntents[0] = new Intent(stackIntents[0]).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            // Request code 0 with FLAG_UPDATE_CURRENT means a later ALARMS_UNAVAILABLE tap intent
            // replaces the extras of an earlier matching one instead of creating a second
            // PendingIntent.
            tapIntent = PendingIntent.getActivities(context, 0, stackIntents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, null);
        } else {
            Intent intent = new Intent(context, AlarmTrampolineActivity.class);
            intent.putExtra("com.freestylelibre.app.ar.extras.NOTIFICATION_TYPE",
                    notificationType.getSerializedValue());
            intent.setAction(ACTION_ALARM_TAPPED);
            // The serialized type is used as the request code so each type gets its own
            // PendingIntent. With a shared code, FLAG_UPDATE_CURRENT would overwrite one type's
            // NOTIFICATION_TYPE extra with another's. The tapped, dismissed and cleared intents
            // also differ by action, so they stay distinct even with equal codes.
            tapIntent = PendingIntent.getActivity(context, notificationType.getSerializedValue(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        builder.contentIntent = tapIntent;
        // FLAG_ONLY_ALERT_ONCE is passed as false here; of the showAlarm cases, only
        // ALARMS_UNAVAILABLE sets it back to true.
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, false);
        builder.notification.vibrate = ContextResources.vibrationPattern;
        return builder;
    }

    public static void enqueueAlarmWork(Context context, Intent trigger) {
        AppLog.debug("adcfsllink-11670 enqueueWork and work is %s and extras are %s", trigger, trigger.getExtras());
        // JobIntentService requires all work for one service class to use the same job id, so
        // every caller must go through this method rather than enqueueing with another id.
        JobIntentService.enqueueWork(context, GlucoseAlarmService.class, 1005, trigger);
    }

    /**
     * Becomes the action-button intent of the glucose and signal-loss alarms. It carries
     * ACTION_ALARM_DISMISSED, which handleIntent turns into stopAlarm, dismissAlarm and
     * recordDismissal.
     */
    public static PendingIntent createDismissIntent(Context context,
                                                    GlucoseNotificationType notificationType) {
        Intent deleteIntent = new Intent(context, AlarmTrampolineActivity.class);
        deleteIntent.putExtra("com.freestylelibre.app.ar.extras.NOTIFICATION_TYPE",
                notificationType.getSerializedValue());
        deleteIntent.setAction(ACTION_ALARM_DISMISSED);
        return PendingIntent.getActivity(context, notificationType.getSerializedValue(), deleteIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Becomes each alarm's deleteIntent, so removing the notification sends ACTION_ALARM_CLEARED.
     * The IS_USER_CLEARED extra is set to true only here, and handleIntent passes it on to
     * clearAlarm.
     */
    public static PendingIntent createClearedIntent(
            Context context,
            GlucoseNotificationType alarmType
    ) {
        AppLog.error("Creating user cleared intent");
        Intent notificationOpenIntent = new Intent(context, AlarmTrampolineActivity.class);
        notificationOpenIntent.putExtra(
                "com.freestylelibre.app.ar.extras.NOTIFICATION_TYPE",
                alarmType.getSerializedValue()
        );
        notificationOpenIntent.putExtra("com.freestylelibre.app.ar.extras.IS_USER_CLEARED", true);
        notificationOpenIntent.setAction(ACTION_ALARM_CLEARED);
        return PendingIntent.getActivity(context, alarmType.getSerializedValue(), notificationOpenIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public final void onHandleWork(Intent work) {
        AppLog.info("onHandleWork starting...");
        AppComponent component = App.dependencyGraph;
        // Dependencies are fetched again for every work item, so the fields always hold whatever
        // the graph provides at that moment.
        notificationManager = (NotificationManager) component.notificationManagerProvider.get();
        userSettings = (StateHolder) component.stateHolderProvider.get();
        analytics = (Analytics) component.analyticsProvider.get();
        glucoseRepository = (GlucoseRepository) component.glucoseRepositoryProvider.get();
        alarmController = (AlarmController) component.alarmControllerProvider.get();
        // Any exception from handling is logged and reported but not rethrown, so one failing item
        // does not stop later queued work. In that case the item simply has no effect, or only the
        // steps before the failure take effect.
        try {
            handleIntent(work);
        } catch (Exception ex) {
            AppLog.error("Exception " + ex.getMessage());
            ErrorReporter.report(ex, "Exception " + ex.getMessage());
        }
    }

    private void handleIntent(Intent work) {
        // Intents without an action are ignored; the switch below also depends on the action being
        // non-null.
        if (work.getAction() == null) {
            return;
        }
        // -1 stands for a missing extra. A missing or unrecognised type ends the work item without
        // any effect.
        final int serializedType = work.getIntExtra("com.freestylelibre.app.ar.extras.NOTIFICATION_TYPE", -1);
        final GlucoseNotificationType alarmType = (serializedType != -1 ? GlucoseNotificationType.deserializeValue(serializedType) : null);

        if (alarmType == null) {
            return;
        }
        // The glucose snapshot is optional: trigger work may carry it, and the user-action intents
        // built here never do. When present, it gets the repository before getContentText reads
        // it.
        GlucoseInfo latestGlucose =
            work.getParcelableExtra("glucose_state_calculator::glucose_information");
        if (latestGlucose != null) {
            latestGlucose.attachRepository(glucoseRepository);
        }
        // Only intents from createClearedIntent set this to true; every other action reads the
        // default, false.
        final boolean isUserCleared = work.getBooleanExtra("com.freestylelibre.app.ar.extras.IS_USER_CLEARED", false);
        AppLog.debug("Processing " + work.getAction() + " (" + alarmType.name() + ")");
        switch (work.getAction()) {
            case ACTION_CLEAR_NOTIFICATION:
                // Cancels only the slot for this type's tag, so alarms of other types stay
                // visible.
                notificationManager.cancel(notificationTags.get(alarmType), 12);
                break;

            case ACTION_TRIGGER_NOTIFICATION:
                showAlarm(alarmType, latestGlucose);
                break;

            // All three user responses first remove the notification and log a per-type analytics
            // event. ALARMS_UNAVAILABLE falls to default and logs nothing, but it is still
            // cancelled and processed by the state switch below.
            case ACTION_ALARM_CLEARED:
            case ACTION_ALARM_DISMISSED:
            case ACTION_ALARM_TAPPED:
                notificationManager.cancel(notificationTags.get(alarmType), 12);
                AppLog.debug("in alarm_dismissed and intent.getAction is %s, is user cleared %s of type %s", work.getAction(), isUserCleared, alarmType);
                switch (alarmType) {
                    case HIGH_GLUCOSE:
                        analytics.createEvent("dismissedHighGlucoseAlarmNotification")
                                .log();
                        break;

                    case LOW_GLUCOSE:
                        analytics.createEvent("dismissedLowGlucoseAlarmNotification")
                                .log();
                        break;

                    case FIX_LOW_GLUCOSE:
                        analytics.createEvent("dismissedFixLowGlucoseAlarmNotification")
                                .log();
                        break;

                    case SIGNAL_LOSS:
                        analytics.createEvent("dismissedSignalLossAlarmNotification")
                                .log();
                        break;
                    default:
                        break;
                }
                switch (work.getAction()) {
                    case ACTION_ALARM_TAPPED: {
                        AlarmController controller = alarmController;
                        // One timestamp is taken and reused for clearAlarm, dismissAlarm and
                        // recordDismissal, so all the state changes from one tap share the same
                        // time.
                        long currentTimeMs = AlarmController.currentTime();
                        AlarmStateStore store = controller.stateStore;
                        store.stopAlarm();
                        // A tap is always recorded as user-cleared (true), even though the tap
                        // intent carries no IS_USER_CLEARED extra.
                        store.clearAlarm(alarmType, currentTimeMs, true);
                        switch (alarmType) {
                            case HIGH_GLUCOSE:
                            case LOW_GLUCOSE:
                                // For high and low alarms, a tap also dismisses the alarm, but
                                // only in streaming mode; the dismissal is recorded either way.
                                // FIX_LOW_GLUCOSE, SIGNAL_LOSS and ALARMS_UNAVAILABLE taps only
                                // stop and clear.
                                if (App.inStreamingMode) {
                                    store.dismissAlarm(alarmType, currentTimeMs);
                                }
                                store.recordDismissal(currentTimeMs);
                                break;
                        }
                        break;
                    }
                    case ACTION_ALARM_CLEARED:
                        AppLog.debug("ADCFSLLINK-11670 in performWork");
                        // isUserCleared is true for intents built by createClearedIntent and false
                        // for a cleared action queued without that extra.
                        alarmController.stateStore.clearAlarm(alarmType, AlarmController.currentTime(), isUserCleared);
                        break;

                    case ACTION_ALARM_DISMISSED: {
                        AlarmController controller = alarmController;
                        AlarmController.currentTime();
                        AlarmStateStore store = controller.stateStore;
                        store.stopAlarm();
                        // For signal loss, the shared static alarm state is marked as
                        // user-dismissed, ongoing and not cleared before dismissAlarm runs, so
                        // that call and later readers see the episode as still active.
                        if (alarmType.equals(GlucoseNotificationType.SIGNAL_LOSS)) {
                            AlarmsStateEntity alarmsState = AlarmController.alarmsState;
                            alarmsState.isSignalLossAlarmUserDismissed = true;
                            alarmsState.isSignalLossEpisodeOngoing = true;
                            alarmsState.isSignalLossAlarmCleared = false;
                        }
                        // A fresh timestamp is used so dismissAlarm and recordDismissal share one
                        // time value.
                        long dismissTimeMs = AlarmController.currentTime();
                        store.dismissAlarm(alarmType, dismissTimeMs);
                        store.recordDismissal(dismissTimeMs);
                        break;
                    }
                }
        }
    }

    /**
     * Maps each type to its channel id. FIX_LOW_GLUCOSE falls back to the ordinary low channel
     * when the fixed-low channel is not enabled. Any type not listed goes to the reminders
     * channel. showAlarm later sets channelId again for the glucose and signal-loss types, making
     * the same fixed-low choice.
     */
    public final NotificationBuilder createChannelBuilder(Context context,
                                         GlucoseNotificationType notificationType) {
        switch (notificationType) {
            case HIGH_GLUCOSE:
                return createNotificationBuilder(context, "highGlucoseAlarmChannelId", notificationType);
            case LOW_GLUCOSE:
                return createNotificationBuilder(context, "lowGlucoseAlarmChannelId", notificationType);
            case FIX_LOW_GLUCOSE:
                if (NotificationChannels.isFixedLowChannelEnabled(this)) {
                    return createNotificationBuilder(context, "fixedLowGlucoseAlarmChannelId", notificationType);
                } else {
                    return createNotificationBuilder(context, "lowGlucoseAlarmChannelId", notificationType);
                }
            case SIGNAL_LOSS:
                return createNotificationBuilder(context, "signalLossAlarmChannelId", notificationType);
            case ALARMS_UNAVAILABLE:
                return createNotificationBuilder(context, "errorsChannelId", notificationType);
            default:
                return createNotificationBuilder(context, "scheduledRemindersChannelId", notificationType);
        }
    }

    /**
     * Builds the alarm body in one of three forms. Spoken text is used when text-to-speech is on.
     * Out-of-range readings show only the formatted value plus the check message. Otherwise the
     * text is the value, unit and trend arrow. A null snapshot, or any use outside streaming mode,
     * falls back to the plain dismiss string.
     */
    public final SpannableString getContentText(GlucoseInfo glucoseInfo) {
        String text;
        if (glucoseInfo != null && App.inStreamingMode) {
            AppLog.info("getContentText.glucoseInfo=%s", glucoseInfo.toString());
            // The text-to-speech user property is refreshed on every call that has a snapshot,
            // before the text is chosen.
            analytics.setUserProperty("text_to_speech", Boolean.toString(TextToSpeechEnable.isTtsEnabled(userSettings)));
            Context context = getApplicationContext();
            boolean ttsEnabled = TextToSpeechEnable.isTtsEnabled(userSettings);
            String mainText = "";
            GlucoseState state = glucoseInfo.getGlucoseState();
            Spanned mainBgText = glucoseInfo.formatGlucose(context, state);
            SensorGlucose glucoseValue = glucoseInfo.sensorGlucose;
            // The check message is empty unless the sensor reading asks for a blood-glucose check,
            // so the forms below can append it unconditionally.
            String checkBgMessage = glucoseValue.needsBgCheck()
                    ? context.getString(R.string.check_bg_message_title) : "";
            TrendArrow trendArrow = glucoseInfo.trendArrow;
            // Text-to-speech takes precedence over the out-of-range form. A spoken reading is used
            // even when the state is out of range.
            if (ttsEnabled) {
                Resources resources = context.getResources();
                text = GlucoseSpeech.spokenText(resources, glucoseValue.getGlucoseValue(),
                        glucoseInfo.unit, trendArrow);
                // The check message is joined with " - " only when it has content, so the spoken
                // text never ends in a dangling separator.
                if (!StringsKt.isBlank(checkBgMessage)) {
                    text = SerializationBuffers.concat(text, " - ", checkBgMessage);
                }
                AppLog.info(SerializationBuffers.concat("Spoken text [", text, "]"));
                return SpannableFactory.create(0, text);
            } else if (state.isOutOfRange()) {
                mainText = mainBgText + "  " + checkBgMessage;
                return SpannableFactory.create(0, mainText);
            } else {
                String unitText = glucoseInfo.unit.toString(context);
                String arrowText = "";
                // For a RISING trend the text becomes the formatted value, a space, the unit, two
                // spaces, "↗", two spaces and then the check message. NOT_DETERMINED leaves the
                // arrow empty, so only the surrounding spaces remain.
                switch (trendArrow) {
                    case NOT_DETERMINED:
                        break;
                    case FALLING_QUICKLY:
                        arrowText = " \u2193 ";
                        break;
                    case FALLING:
                        arrowText = " \u2198 ";
                        break;
                    case STABLE:
                        arrowText = " \u2192 ";
                        break;
                    case RISING:
                        arrowText = " \u2197 ";
                        break;
                    case RISING_QUICKLY:
                        arrowText = " \u2191 ";
                        break;
                    default:
                        // Any trend arrow not listed above ends up in the catch block of onHandleWork, so no
                        // notification is posted.
                        throw new NoWhenBranchMatchedException();
                }
                return SpannableFactory.create(0, mainBgText + " " + unitText + " " + arrowText + " " + checkBgMessage);
            }
        } else {
            AppLog.error("getContentText glucoseInfo null");
            Context context = getApplicationContext();
            String stringText = null;
            // Guards against a null application context; if either the context or the string is
            // null, the body is an empty string rather than null.
            if (context != null) {
                stringText = context.getString(R.string.dismiss_alarm);
            }
            return SpannableFactory.create(0, stringText != null ? stringText : "");
        }
    }

    /**
     * Adds two spaces and a warning emoji after the resolved title. The signal-loss and
     * alarms-unavailable cases build the same suffix inline instead of calling this method.
     */
    public final SpannableString getContentTitle(int titleResId) {
        String text = getString(titleResId) + "  \u26a0\ufe0f";
        SpannableString title = SpannableFactory.create(1, text);
        AppLog.info("contentTitle=%s", title);
        return title;
    }

    /**
     * Each case builds a complete notification for its type from the channel builder. The glucose
     * and signal-loss cases add a dismiss action and use a tone chosen from the alarm settings.
     * The result is posted under the type's tag, replacing any notification still shown for that
     * type.
     */
    public final void showAlarm(GlucoseNotificationType notificationType, GlucoseInfo glucoseInfo) {
        Notification notification = null;
        switch (notificationType) {
            case FIX_LOW_GLUCOSE:
                GlucoseNotificationType alarmType = GlucoseNotificationType.FIX_LOW_GLUCOSE;
                // Swiping the notification away fires the cleared intent, while the action button
                // fires the dismiss intent; handleIntent handles the two differently.
                PendingIntent deleteIntent = createClearedIntent(this, alarmType);
                PendingIntent dismissIntent = createDismissIntent(this, alarmType);
                String dismissText = getString(R.string.dismiss_3d);
                IconCompat icon = IconCompat.createWithResource(null, "", 2131230906);
                Bundle extras = new Bundle();
                CharSequence actionTitle = NotificationBuilder.limitLength(dismissText);
                ArrayList<RemoteInput> dataOnlyInputList = new ArrayList<>();
                ArrayList<RemoteInput> remoteInputList = new ArrayList<>();
                RemoteInput[] dataOnlyInputs = dataOnlyInputList.isEmpty() ? null : dataOnlyInputList.toArray(new RemoteInput[dataOnlyInputList.size()]);
                RemoteInput[] remoteInputs = !remoteInputList.isEmpty() ? remoteInputList.toArray(new RemoteInput[remoteInputList.size()]) : null;
                NotificationCompat.Action dismissAction = new NotificationCompat.Action.Builder(icon, actionTitle, dismissIntent).addExtras(extras)
                        .setAllowGeneratedReplies(true).setSemanticAction(0).setShowsUserInterface(true).setContextual(false).build();
                String packageName = getPackageName();
                // A low tone setting of 0 selects the app's bundled fixed-low sound. Any other
                // value uses the system default alarm sound; the high, low and signal-loss cases
                // fall back to the default notification sound instead.
                Uri soundUri = AlarmController.alarmSettings.lowGlucoseTone == 0
                        ? AlarmSounds.fixLowGlucoseSound(packageName)
                        : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                NotificationBuilder builder = createChannelBuilder(this, alarmType);
                builder.notification.deleteIntent = deleteIntent;
                builder.setTicker(getString(R.string.alarm_serious_low_glucose));
                builder.contentTitle = NotificationBuilder.limitLength(getContentTitle(R.string.alarm_serious_low_glucose));
                // The body depends on the snapshot and streaming mode as described in
                // getContentText; without a snapshot, it shows the dismiss string.
                builder.setContentText(getContentText(glucoseInfo));
                builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                builder.importance = 4;
                builder.setSound(soundUri);
                builder.actions.add(dismissAction);
                // The glucose and signal-loss alarms share one group key. ALARMS_UNAVAILABLE uses
                // the errors group instead.
                builder.groupKey = "alarmsChannelId";
                // channelId is set again with the same fixed-low test that createChannelBuilder
                // used, so the builder and this assignment agree.
                builder.channelId = NotificationChannels.isFixedLowChannelEnabled(this) ? "fixedLowGlucoseAlarmChannelId" : "lowGlucoseAlarmChannelId";
                notification = builder.build();
                break;

            case HIGH_GLUCOSE:
                String packageName2 = getPackageName();
                Uri soundUri2 = AlarmController.alarmSettings.highGlucoseTone == 0
                        ? AlarmSounds.highGlucoseSound(packageName2)
                        : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                GlucoseNotificationType alarmType2 = GlucoseNotificationType.HIGH_GLUCOSE;
                PendingIntent deleteIntent2 = createClearedIntent(this, alarmType2);
                PendingIntent dismissIntent2 = createDismissIntent(this, alarmType2);
                String dismissText2 = getString(R.string.dismiss_3d);
                IconCompat icon2 = IconCompat.createWithResource(null, "", 2131230906);
                Bundle extras2 = new Bundle();
                CharSequence actionTitle2 = NotificationBuilder.limitLength(dismissText2);
                ArrayList<RemoteInput> dataOnlyInputList2 = new ArrayList<>();
                ArrayList<RemoteInput> remoteInputList2 = new ArrayList<>();
                RemoteInput[] dataOnlyInputs2 = dataOnlyInputList2.isEmpty() ? null : dataOnlyInputList2.toArray(new RemoteInput[dataOnlyInputList2.size()]);
                RemoteInput[] remoteInputs2 = !remoteInputList2.isEmpty() ? remoteInputList2.toArray(new RemoteInput[remoteInputList2.size()]) : null;
                NotificationCompat.Action dismissAction2 = new NotificationCompat.Action.Builder(icon2, actionTitle2, dismissIntent2).addExtras(extras2)
                        .setAllowGeneratedReplies(true).setSemanticAction(0).setShowsUserInterface(true).setContextual(false).build();
                NotificationBuilder builder2 = createChannelBuilder(this, alarmType2);
                builder2.notification.deleteIntent = deleteIntent2;
                builder2.setTicker(getString(R.string.alarm_high_glucose));
                builder2.contentTitle = NotificationBuilder.limitLength(getContentTitle(R.string.alarm_high_glucose));
                builder2.setContentText(getContentText(glucoseInfo));
                builder2.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                builder2.importance = 4;
                builder2.setSound(soundUri2);
                builder2.actions.add(dismissAction2);
                builder2.groupKey = "alarmsChannelId";
                builder2.channelId = "highGlucoseAlarmChannelId";
                notification = builder2.build();
                break;

            case LOW_GLUCOSE:
                GlucoseNotificationType alarmType3 = GlucoseNotificationType.LOW_GLUCOSE;
                PendingIntent deleteIntent3 = createClearedIntent(this, alarmType3);
                PendingIntent dismissIntent3 = createDismissIntent(this, alarmType3);
                String dismissText3 = getString(R.string.dismiss_3d);
                IconCompat icon3 = IconCompat.createWithResource(null, "", 2131230906);
                Bundle extras3 = new Bundle();
                CharSequence actionTitle3 = NotificationBuilder.limitLength(dismissText3);
                ArrayList<RemoteInput> dataOnlyInputList3 = new ArrayList<>();
                ArrayList<RemoteInput> remoteInputList3 = new ArrayList<>();
                RemoteInput[] dataOnlyInputs3 = dataOnlyInputList3.isEmpty() ? null : dataOnlyInputList3.toArray(new RemoteInput[dataOnlyInputList3.size()]);
                RemoteInput[] remoteInputs3 = !remoteInputList3.isEmpty() ? remoteInputList3.toArray(new RemoteInput[remoteInputList3.size()]) : null;
                NotificationCompat.Action dismissAction3 = new NotificationCompat.Action.Builder(icon3, actionTitle3, dismissIntent3).addExtras(extras3)
                        .setAllowGeneratedReplies(true).setSemanticAction(0).setShowsUserInterface(true).setContextual(false).build();
                String packageName3 = getPackageName();
                Uri soundUri3 = AlarmController.alarmSettings.lowGlucoseTone == 0
                        ? AlarmSounds.lowGlucoseSound(packageName3)
                        : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationBuilder builder3 = createChannelBuilder(this, alarmType3);
                builder3.notification.deleteIntent = deleteIntent3;
                builder3.setTicker(getString(R.string.alarm_low_glucose));
                builder3.contentTitle = NotificationBuilder.limitLength(getContentTitle(R.string.alarm_low_glucose));
                builder3.setContentText(getContentText(glucoseInfo));
                builder3.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                builder3.importance = 4;
                builder3.setSound(soundUri3);
                builder3.actions.add(dismissAction3);
                builder3.groupKey = "alarmsChannelId";
                builder3.channelId = "lowGlucoseAlarmChannelId";
                notification = builder3.build();
                break;

            // Has no dismiss button. Only the delete intent reports back, and the body is a fixed
            // message rather than glucose text.
            case ALARMS_UNAVAILABLE:
                GlucoseNotificationType alarmType4 = GlucoseNotificationType.ALARMS_UNAVAILABLE;
                PendingIntent deleteIntent4 = createClearedIntent(this, alarmType4);
                // Always uses the bundled sound; no tone setting is consulted for this type.
                Uri soundUri4 = AlarmSounds.alarmsUnavailableSound(getPackageName());
                NotificationBuilder builder4 = createChannelBuilder(this, alarmType4);
                builder4.notification.deleteIntent = deleteIntent4;
                builder4.setTicker(getString(R.string.alarms_unavailable_title));
                builder4.contentTitle = NotificationBuilder.limitLength(getString(R.string.alarms_unavailable_title) + "  \u26a0\ufe0f");
                builder4.setContentText(getString(R.string.alarms_unavailable_msg7));
                builder4.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                builder4.importance = 4;
                builder4.setSound(soundUri4);
                builder4.notification.icon = R.drawable.ic_no_alarms;
                builder4.groupKey = "errorsChannelId";
                // Setting FLAG_ONLY_ALERT_ONCE means re-posting while the notification is still
                // shown updates it without sounding or vibrating again.
                builder4.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
                notification = builder4.build();
                break;

            case SIGNAL_LOSS:
                GlucoseNotificationType notificationType2 = GlucoseNotificationType.SIGNAL_LOSS;
                PendingIntent deleteIntent5 = createClearedIntent(this, notificationType2);
                PendingIntent dismissIntent4 = createDismissIntent(this, notificationType2);
                String dismissText4 = getString(R.string.dismiss_3d);
                IconCompat icon4 = IconCompat.createWithResource(null, "", 2131230906);
                Bundle extras4 = new Bundle();
                CharSequence actionTitle4 = NotificationBuilder.limitLength(dismissText4);
                ArrayList<RemoteInput> dataOnlyInputList4 = new ArrayList<>();
                ArrayList<RemoteInput> remoteInputList4 = new ArrayList<>();
                RemoteInput[] dataOnlyInputs4 = dataOnlyInputList4.isEmpty() ? null : dataOnlyInputList4.toArray(new RemoteInput[dataOnlyInputList4.size()]);
                RemoteInput[] remoteInputs4 = !remoteInputList4.isEmpty() ? remoteInputList4.toArray(new RemoteInput[remoteInputList4.size()]) : null;
                NotificationCompat.Action dismissAction4 = new NotificationCompat.Action.Builder(icon4, actionTitle4, dismissIntent4).addExtras(extras4)
                        .setAllowGeneratedReplies(true).setSemanticAction(0).setShowsUserInterface(true).setContextual(false).build();
                String packageName4 = getPackageName();
                // A signal-loss tone setting of 0 selects the bundled signal-loss sound; any other
                // value uses the default notification sound.
                Uri soundUri5 = AlarmController.alarmSettings.signalLossTone == 0
                        ? AlarmSounds.signalLossSound(packageName4)
                        : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationBuilder builder5 = createChannelBuilder(this, notificationType2);
                // The underlying notification is changed directly for both the delete intent and
                // the icon. The icon set here replaces the alarm icon that
                // createNotificationBuilder put in place.
                Notification notification2 = builder5.notification;
                notification2.deleteIntent = deleteIntent5;
                builder5.setTicker(getString(R.string.alarm_signal_loss));
                builder5.contentTitle = NotificationBuilder.limitLength(getString(R.string.signal_loss_title) + "  \u26a0\ufe0f");
                // The body is a fixed message, so the glucose snapshot passed in is not used for
                // signal loss.
                builder5.setContentText(getString(R.string.signal_loss_msg));
                builder5.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                builder5.importance = 4;
                builder5.actions.add(dismissAction4);
                builder5.setSound(soundUri5);
                builder5.groupKey = "alarmsChannelId";
                builder5.channelId = "signalLossAlarmChannelId";
                notification2.icon = R.drawable.ic_status_bar_signal_loss;
                notification = builder5.build();
                break;

            default:
                break;
        }
        // The same tag lookup is used by the cancel calls in handleIntent, which is what lets a
        // later clear or user action remove exactly this notification.
        notificationManager.notify(notificationTags.get(notificationType), 12, notification);
    }
}
