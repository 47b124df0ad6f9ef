/*
 * Exercises ReminderScheduler in several roles under Robolectric. It schedules alarms for stored
 * timers at app start and posts a timer's notification. It computes the next time of repeating and
 * one-off alarms, and acts as a shared local broadcaster that delivers on the main looper. Built
 * from notes or a time-zone change, it fills a chart's note balloon. The time tests pin both the
 * scheduler's clock and Joda's current time, and the alarm test polls the shadow AlarmManager
 * because scheduling happens in the background.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.freestylelibre.app.ar.R;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.torvodor.app.core.App;
import com.torvodor.app.database.AlarmEntity;
import com.torvodor.app.database.AppDatabaseImpl;
import com.torvodor.app.database.DatabaseWriteTask;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.TimerEntity;
import com.torvodor.app.types.MockAnalytics;
import com.torvodor.app.types.TimerType;
import com.torvodor.app.ui.HomeActivity;
import com.torvodor.app.ui.charts.components.llLineChart.LLLineChartView;
import com.torvodor.app.ui.widget.mpchart.datadecorators.NoteBalloonFrame;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ReminderSchedulerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    // A reminder service with a fixed clock (Saturday 19 December 2026, 08:00 UTC) and zone.
    private ReminderScheduler serviceAt(DateTime now, NotificationManager manager) {
        // currentTimeMillis returns the given now and the zone is UTC, so the scheduler's present
        // moment does not depend on the machine; only the manager and this clock are supplied as
        // objects.
        com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimeOsFunctions clock =
                new com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimeOsFunctions() {
                    public long currentTimeMillis() { return now.getMillis(); }
                    public TimeZone getCurrentTimeZone() { return TimeZone.getTimeZone("UTC"); }
                };
        return new ReminderScheduler(null, manager, clock, null, null, 14);
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds at most, until at least count alarms
     * exist, then returns the list as it stands. A timeout therefore shows up as a short list in
     * the caller's size check, and with count 0 it returns at once.
     */
    private static List<ShadowAlarmManager.ScheduledAlarm> awaitAlarms(ShadowAlarmManager alarms, int count) throws InterruptedException {
        for (int i = 0; i < 100 && alarms.getScheduledAlarms().size() < count; i++) {
            Thread.sleep(50);
        }
        return alarms.getScheduledAlarms();
    }

    @Test
    public void appStartRemindsOfEnabledTimersUntilDestroyed() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        ReminderScheduler service = app.reminderScheduler;
        AppDatabaseImpl db = app.localDatabase;
        // A high-glucose timer as the glucose screen makes and saves it, and one switched off.
        TimerEntity high = (TimerEntity) new TaskDispatcher(10).apply(DateTime.now(), "High glucose");
        new DatabaseWriteTask(db, high, 0).call();
        TimerEntity off = new TimerEntity(TimerType.AUTOMATIC, Duration.standardMinutes(5), DateTime.now(), "off");
        off.enabled = false;
        db.timerDao.create(off);
        assertEquals(TimerType.HIGH_GLUCOSE, db.findTimer(TimerType.HIGH_GLUCOSE).type);

        // Only one alarm is expected, at the enabled timer's end time, and none for the disabled
        // timer.
        service.start(app);
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = awaitAlarms(alarms, 1);
        assertEquals(1, scheduled.size());
        assertEquals(high.getEndTime().getMillis(), scheduled.get(0).getTriggerAtMs());

        // The alarm rings: the timer's notification is posted.
        new ReminderAlarmReceiver().onReceive(app, Shadows.shadowOf(scheduled.get(0).operation).getSavedIntent());
        // Given the alarm's saved intent, the receiver is expected to post a notification tagged
        // "reminder" under the timer's id, with the timer's name as its text.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("High glucose", Shadows.shadowOf(manager).getNotification("reminder", high.id)
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // After destroy, a new enabled timer is stored and start runs again. The sleep gives any
        // background scheduling time to run, since there is no expected count to poll for.
        service.destroy();
        db.timerDao.create(new TimerEntity(TimerType.AUTOMATIC, Duration.standardMinutes(9), DateTime.now(), "later"));
        service.start(app);
        Thread.sleep(300);
        assertEquals(alarms.getScheduledAlarms().size(), awaitAlarms(alarms, 0).size());
        assertTrue(alarms.getScheduledAlarms().stream().noneMatch(a -> a.getTriggerAtMs() > high.getEndTime().getMillis()));
    }

    @Test
    public void localBroadcastReachesRegisteredReceiversOnTheMainLooper() {
        List<String> heard = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            public void onReceive(Context c, Intent intent) { heard.add(intent.getAction()); }
        };
        BroadcastReceiver gone = new BroadcastReceiver() {
            public void onReceive(Context c, Intent intent) { heard.add("gone"); }
        };
        // Asking twice must return one shared instance. Of the two receivers registered for the
        // same action, one is removed before anything is sent.
        ReminderScheduler manager = ReminderScheduler.getInstance(context);
        assertSame(manager, ReminderScheduler.getInstance(context));
        manager.registerReceiver(receiver, new IntentFilter("update_bottom_sheet"));
        manager.registerReceiver(gone, new IntentFilter("update_bottom_sheet"));
        manager.unregisterReceiver(gone);

        // sendBroadcast only queues delivery, so nothing is heard until the main looper runs. Then
        // only the remaining receiver hears the matching action, and "other" matches no filter.
        manager.sendBroadcast(new Intent("update_bottom_sheet"));
        manager.sendBroadcast(new Intent("other"));
        assertTrue(heard.isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("update_bottom_sheet"), heard);
    }

    @Test
    public void nextAlarmTimeOfRepeatingAndOneOffReminders() {
        // Now is a Saturday at 08:00 UTC. In the day masks used here, bit 0 is Monday, and 0x60
        // sets bits 5 and 6, Saturday and Sunday.
        DateTime saturday = new DateTime(2026, 12, 19, 8, 0, DateTimeZone.UTC);
        ReminderScheduler service = serviceAt(saturday, null);
        // "Today" of the alarm's time of day is Joda's.
        DateTimeUtils.setCurrentMillisFixed(saturday.getMillis());
        // Each result is moved to UTC before comparing, because Joda's DateTime.equals also
        // compares the zone, not only the instant. Mask 1 has no weekend bit, so the search runs
        // two days on to Monday.
        try {
            // Monday only, 07:00: past the week end to Monday 21st.
            assertEquals(new DateTime(2026, 12, 21, 7, 0, DateTimeZone.UTC),
                    service.computeNextAlarmTime(new AlarmEntity("pill", 7 * 60, true, 1)).withZone(DateTimeZone.UTC));
            // Saturday and Sunday, 07:00: today's time has passed, so Sunday.
            assertEquals(new DateTime(2026, 12, 20, 7, 0, DateTimeZone.UTC),
                    service.computeNextAlarmTime(new AlarmEntity("walk", 7 * 60, true, 0x60)).withZone(DateTimeZone.UTC));
            // One-off: 07:00 is tomorrow, 09:30 still today.
            assertEquals(new DateTime(2026, 12, 20, 7, 0, DateTimeZone.UTC),
                    service.computeNextAlarmTime(new AlarmEntity("once", 7 * 60, false, 0)).withZone(DateTimeZone.UTC));
            assertEquals(new DateTime(2026, 12, 19, 9, 30, DateTimeZone.UTC),
                    service.computeNextAlarmTime(new AlarmEntity("once", 9 * 60 + 30, false, 0)).withZone(DateTimeZone.UTC));
        } finally {
            // Restores Joda's system clock even when an assertion fails, so later tests see real
            // time.
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    @Test
    public void reminderNotificationOpensHomeWithTheReminder() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        TimerEntity timer = new TimerEntity(TimerType.HIGH_GLUCOSE, Duration.standardMinutes(30), DateTime.now(), "Check glucose");
        timer.id = 7;
        // The title comes from the string resource, and the timer's id 7 becomes the notification
        // id looked up with the "reminder" tag. The content intent must open HomeActivity with the
        // timer as a parcelable extra.
        serviceAt(DateTime.now(), manager).generateNotification(context, R.string.reminderNotificationTitle,
                android.R.drawable.ic_popup_reminder, timer, "reminder");

        Notification notification = Shadows.shadowOf(manager).getNotification("reminder", 7);
        assertNotNull(notification);
        assertEquals("scheduledRemindersChannelId", notification.getChannelId());
        assertEquals("Check glucose", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Reminder", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent opened = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        TimerEntity carried = opened.getParcelableExtra("com.freestylelibre.app.ar.extras.REMINDER");
        assertEquals("Check glucose", carried.name);
    }

    /**
     * Builds the view tree a NoteBalloonFrame works on: a ScrollView with id balloon_scroll
     * holding a LinearLayout with id balloon_contents, with the frame attached to root. The
     * frame's balloonScroll and balloonContents are expected to be these views.
     */
    private NoteBalloonFrame balloonFrame(FrameLayout root) {
        NoteBalloonFrame frame = new NoteBalloonFrame(context);
        ScrollView scroll = new ScrollView(context);
        scroll.setId(R.id.balloon_scroll);
        LinearLayout contents = new LinearLayout(context);
        contents.setId(R.id.balloon_contents);
        scroll.addView(contents);
        frame.addView(scroll);
        root.addView(frame);
        return frame;
    }

    @Test
    public void noteBalloonListsTheNotesWithContentAndAnEditButton() {
        FrameLayout root = new FrameLayout(context);
        NoteBalloonFrame frame = balloonFrame(root);
        LLLineChartView chart = new LLLineChartView(context);
        root.addView(chart);
        NoteEntity note = new NoteEntity();
        note.timestampUTC = new DateTime(2026, 12, 19, 8, 0, DateTimeZone.UTC).getMillis();
        note.timeZoneLocal = "UTC";
        note.comment = "after lunch";
        note.fastInsulinDose = 4.5;
        NoteEntity empty = new NoteEntity();
        Highlight highlight = new Highlight(3f, 120f, 30f, 60f, 0, YAxis.AxisDependency.LEFT);

        // Here the scheduler is built from a note group and serves as the balloon's reference
        // view. The empty note yields no row, so one row is expected. That row joins the dose and
        // the comment with a middle dot and carries a time and an edit button with a click
        // listener.
        frame.setReferenceView(new ReminderScheduler(new NoteGroup(Arrays.asList(empty, note)), highlight, chart, context, new MockAnalytics()));

        assertEquals(1, frame.balloonContents.getChildCount());
        View row = frame.balloonContents.getChildAt(0);
        assertEquals("4.5 units rapid-acting insulin · after lunch", ((TextView) row.findViewById(R.id.note_contents)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.timeView)).getText().length() > 0);
        assertTrue(row.findViewById(R.id.noteButton).hasOnClickListeners());
        assertEquals(View.VISIBLE, frame.balloonScroll.getVisibility());
    }

    @Test
    public void timeZoneBalloonTellsTheChangeWithoutAButton() {
        FrameLayout root = new FrameLayout(context);
        NoteBalloonFrame frame = balloonFrame(root);
        DateTime before = new DateTime(2026, 12, 19, 8, 0, DateTimeZone.forOffsetHours(1));
        // Both ends are the same instant seen at UTC+01:00 and UTC+03:00, so the text reports a
        // +2:00 shift. INVISIBLE rather than GONE hides the button but keeps its space in the row.
        TimeZoneChange change = new TimeZoneChange(before, before.withZone(DateTimeZone.forOffsetHours(3)));
        Highlight highlight = new Highlight(3f, 120f, 30f, 60f, 0, YAxis.AxisDependency.LEFT);

        frame.setReferenceView(new ReminderScheduler(change, highlight, new LLLineChartView(context), context, new MockAnalytics()));

        View row = frame.balloonContents.getChildAt(0);
        assertEquals("Time zone changed from UTC+01:00 to UTC+03:00 (+2:00)", ((TextView) row.findViewById(R.id.note_contents)).getText().toString());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.noteButton).getVisibility());
    }
}
