/*
 * Tests that GlucoseAlarmService turns work intents into tagged alarm notifications and clears
 * them, and that taps and dismissals come back through the trampoline activity into the alarm
 * state. setUp resets static state: JobIntentService's queue map, the alarm state entity and the
 * streaming flag. It then creates the channels and the service, so each test starts afresh. work
 * builds the intent the service reads and calls onHandleWork directly, bypassing the job queue,
 * while posted looks a notification up by its tag and id 12.
 */
package com.torvodor.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TrendArrow;
import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.database.AlarmsStateEntity;
import com.torvodor.app.types.GlucoseNotificationType;
import com.torvodor.app.ui.AlarmTrampolineActivity;
import com.torvodor.app.ui.HomeActivity;
import com.torvodor.app.ui.help.AlarmTutorialActivity;

import androidx.core.app.JobIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import unnamed.AlarmController;
import unnamed.ContextResources;
import unnamed.GlucoseInfo;
import unnamed.SensorGlucose;

@RunWith(RobolectricTestRunner.class)
public class GlucoseAlarmServiceTest {
    /**
     * The extra key for the alarm type, used both in the work intents built here and in the
     * intents the notifications carry back.
     */
    private static final String TYPE = "com.freestylelibre.app.ar.extras.NOTIFICATION_TYPE";
    private Application app;
    private NotificationManager manager;
    private GlucoseAlarmService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Cleared before the service is built, so work enqueued in this test goes through this
        // test's JobScheduler rather than one kept from an earlier test.
        forgetWorkQueues();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels must exist before posting because each alarm's channel is asserted, and the
        // urgent-low fallback case needs that channel to exist at first.
        ContextResources.createChannels(manager, app);
        // alarmsState is static, so a fresh entity stops flags set by an earlier test from leaking
        // in.
        AlarmController.alarmsState = new AlarmsStateEntity();
        App.inStreamingMode = true;
        service = Robolectric.buildService(GlucoseAlarmService.class).create().get();
    }

    private void work(String action, GlucoseNotificationType type, GlucoseInfo glucose) {
        // The action is the common prefix plus a suffix such as ALARM_TRIGGERED or CLEAR_ALARM.
        // The type goes in as its int serialized value, which the dismiss checks later read back
        // with getIntExtra.
        Intent work = new Intent("com.freestylelibre.app.ar.action." + action).putExtra(TYPE, type.getSerializedValue());
        // Signal-loss and alarms-unavailable alarms have no reading, so the glucose extra is left
        // out for them.
        if (glucose != null) {
            work.putExtra("glucose_state_calculator::glucose_information", glucose);
        }
        service.onHandleWork(work);
    }

    private static GlucoseInfo glucose(double mgdl, TrendArrow arrow) {
        // Wraps a mg/dL value and a trend arrow; the third argument is 0 in every call here.
        return new GlucoseInfo(new SensorGlucose(mgdl), arrow, 0);
    }

    private Notification posted(String tag) {
        // Returns null when no notification with that tag and id 12 is showing, which the clear
        // checks rely on.
        return shadowOf(manager).getNotification(tag, 12);
    }

    @Test
    public void eachAlarmIsPostedWithItsChannelTextAndActionsThenCleared() {
        // Each alarm type posts under its own tag, so all five notifications stay up side by side.
        work("ALARM_TRIGGERED", GlucoseNotificationType.HIGH_GLUCOSE, glucose(250, TrendArrow.RISING));
        work("ALARM_TRIGGERED", GlucoseNotificationType.LOW_GLUCOSE, glucose(30, TrendArrow.FALLING));
        work("ALARM_TRIGGERED", GlucoseNotificationType.FIX_LOW_GLUCOSE, glucose(50, TrendArrow.FALLING_QUICKLY));
        work("ALARM_TRIGGERED", GlucoseNotificationType.SIGNAL_LOSS, null);
        work("ALARM_TRIGGERED", GlucoseNotificationType.ALARMS_UNAVAILABLE, null);

        Notification high = posted("HighGlucose");
        assertEquals("highGlucoseAlarmChannelId", high.getChannelId());
        assertEquals("High Glucose Alarm  \u26a0\ufe0f", high.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The text is the reading, the unit and the trend arrow, separated by double spaces.
        assertEquals("250 mg/dL  \u2197  ", high.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Dismiss", high.actions[0].title.toString());
        assertTrue((high.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(R.drawable.ic_alarm, high.getSmallIcon().getResId());

        Notification low = posted("LowGlucose");
        assertEquals("lowGlucoseAlarmChannelId", low.getChannelId());
        // For the 30 mg/dL reading the text is LO plus a prompt instead of the number.
        assertEquals("LO  Check blood glucose.", low.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The urgent-low channel exists, so the urgent low alarm is posted on it.
        assertEquals("fixedLowGlucoseAlarmChannelId", posted("FixLowGlucose").getChannelId());
        Notification signalLoss = posted("SignalLoss");
        assertEquals("signalLossAlarmChannelId", signalLoss.getChannelId());
        assertEquals("Signal Loss  \u26a0\ufe0f", signalLoss.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Signal loss carries a delete intent, so swiping it away also fires an intent.
        assertNotNull(signalLoss.deleteIntent);
        assertEquals(R.drawable.ic_status_bar_signal_loss, signalLoss.getSmallIcon().getResId());
        Notification unavailable = posted("AlarmsUnavailable");
        assertEquals("errorsChannelId", unavailable.getChannelId());
        // actions is null on a notification without buttons, so null counts as zero actions.
        assertEquals(0, unavailable.actions == null ? 0 : unavailable.actions.length);
        assertEquals("Turn on Bluetooth to receive alarms.", unavailable.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Its tap opens the tutorial with the home screen, its manifest parent, behind it.
        Intent[] stack = shadowOf(unavailable.contentIntent).getSavedIntents();
        // getSavedIntents returns the whole stack the PendingIntent starts, root first.
        assertEquals(HomeActivity.class.getName(), stack[0].getComponent().getClassName());
        assertEquals(AlarmTutorialActivity.class.getName(), stack[1].getComponent().getClassName());

        // Each alarm's intents are its own: the high alarm's dismiss still names the high alarm.
        Intent highDismiss = shadowOf(high.actions[0].actionIntent).getSavedIntent();
        // getIntExtra defaults to -1, so a missing type extra fails the match.
        assertEquals(GlucoseNotificationType.HIGH_GLUCOSE.getSerializedValue(), highDismiss.getIntExtra(TYPE, -1));
        assertEquals(GlucoseNotificationType.HIGH_GLUCOSE.getSerializedValue(), shadowOf(high.deleteIntent).getSavedIntent().getIntExtra(TYPE, -1));
        // Different content intents show the high and low alarms' taps were not merged into one
        // PendingIntent.
        assertNotEquals(high.contentIntent, low.contentIntent);

        work("CLEAR_ALARM", GlucoseNotificationType.HIGH_GLUCOSE, null);
        // Clearing is by type: the high alarm is gone while the low one stays.
        assertNull(posted("HighGlucose"));
        assertNotNull(posted("LowGlucose"));

        // Without the urgent-low channel, the urgent low alarm falls back to the low channel.
        manager.deleteNotificationChannel("fixedLowGlucoseAlarmChannelId");
        // Re-posting under the same tag replaces the earlier urgent-low notification.
        work("ALARM_TRIGGERED", GlucoseNotificationType.FIX_LOW_GLUCOSE, glucose(50, TrendArrow.FALLING_QUICKLY));
        assertEquals("lowGlucoseAlarmChannelId", posted("FixLowGlucose").getChannelId());
    }

    @Test
    public void tapAndDismissComeBackThroughTheTrampolineIntoTheStateStore() {
        // The controller comes from the app's dependency graph. present is called for both types
        // with a time of 1000 before posting, so the tap and the dismiss act on alarms the store
        // already holds.
        AlarmController controller = (AlarmController) App.dependencyGraph.alarmControllerProvider.get();
        controller.stateStore.present(GlucoseNotificationType.LOW_GLUCOSE, null, 1000);
        controller.stateStore.present(GlucoseNotificationType.SIGNAL_LOSS, null, 1000);
        work("ALARM_TRIGGERED", GlucoseNotificationType.LOW_GLUCOSE, null);
        work("ALARM_TRIGGERED", GlucoseNotificationType.SIGNAL_LOSS, null);

        // forwarded runs the trampoline with the tap's intent; the trampoline also starts
        // HomeActivity, checked next.
        Intent tap = forwarded(posted("LowGlucose").contentIntent);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The forwarded intent is handled as work directly, in place of running the job the
        // trampoline enqueued.
        service.onHandleWork(tap);
        assertNull(posted("LowGlucose"));
        // A tap counts as the user clearing the low alarm: cleared and user-cleared are set, and
        // presented is reset.
        assertTrue(AlarmController.alarmsState.isLowAlarmCleared);
        assertTrue(AlarmController.alarmsState.isLowAlarmUserCleared);
        assertFalse(AlarmController.alarmsState.isLowAlarmPresented);

        Intent dismiss = forwarded(posted("SignalLoss").actions[0].actionIntent);
        // The dismiss button goes the same route but is recorded as a user dismissal, not a clear.
        service.onHandleWork(dismiss);
        assertNull(posted("SignalLoss"));
        assertTrue(AlarmController.alarmsState.isSignalLossAlarmUserDismissed);
        assertFalse(AlarmController.alarmsState.isSignalLossAlarmCleared);
        // dismissedTime holds a positive timestamp once the signal-loss alarm is dismissed.
        assertTrue(controller.dismissedTime.get() > 0);
    }

    /** Opens the trampoline as the notification would, and returns the work it handed on. */
    private Intent forwarded(PendingIntent pending) {
        // Every content and action intent must target the trampoline activity rather than the
        // service.
        Intent intent = shadowOf(pending).getSavedIntent();
        assertEquals(AlarmTrampolineActivity.class.getName(), intent.getComponent().getClassName());
        // Pending jobs are cancelled first, so a job found afterwards can only come from this
        // trampoline launch.
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobs.cancelAll();
        Robolectric.buildActivity(AlarmTrampolineActivity.class, intent).create();
        // The trampoline enqueues the work under job id 1005 instead of handling it itself.
        assertNotNull(jobs.getPendingJob(1005));
        // The same intent is returned so the caller can hand it to onHandleWork.
        return intent;
    }

    /** JobIntentService keeps each service's queue, with the first test's JobScheduler, in a static map. */
    static void forgetWorkQueues() {
        try {
            // sClassWorkEnqueuer is a private static field, so it is read by reflection and the
            // map is cleared in place.
            Field queues = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            queues.setAccessible(true);
            ((Map<?, ?>) queues.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field turns into a test failure rather than being skipped
            // silently.
            throw new AssertionError(e);
        }
    }
}
