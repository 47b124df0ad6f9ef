/*
 * A single Robolectric test drives the reminders screen opened from the home drawer and waits
 * until the AlarmManager shadow holds the expected number of alarms. It then fires every alarm and
 * reads each posted notification by the tag reminder and a timer's id.
 */
package com.torvodor.app.ui.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.database.TimerEntity;
import com.torvodor.app.types.TimerType;
import com.torvodor.app.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** From the launcher's drawer a user sets timers; the stored ones ring at their end, a high-glucose timer replacing a low one. */
@RunWith(RobolectricTestRunner.class)
public class ReminderListActivityTest {
    @Test
    public void timersSetFromTheDrawerRingAtTheirEnd() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.navigationView.getMenu().performIdentifierAction(R.id.navigation_item_reminders, 0);
        // Robolectric only records the start the drawer asked for; the recorded intent builds the
        // activity.
        ReminderListActivity screen = Robolectric.buildActivity(ReminderListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        App app = App.getApp(screen);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        // The seeded check-glucose timer is switched on, then a low and a high glucose timer set.
        screen.timerList.performItemClick(null, 0, 0);
        screen.findViewById(R.id.reminder_low_glucose).performClick();
        // Read back now to keep its id for the later check that it got no notification.
        TimerEntity low = app.localDatabase.findTimer(TimerType.LOW_GLUCOSE);
        // Two alarms: the check-glucose timer and the low-glucose timer.
        await(alarms, 2);
        screen.findViewById(R.id.reminder_high_glucose).performClick();
        TimerEntity high = app.localDatabase.findTimer(TimerType.HIGH_GLUCOSE);
        // Setting the high timer removes the low one from the database, so the list holds two
        // timers.
        assertNull(app.localDatabase.findTimer(TimerType.LOW_GLUCOSE));
        assertEquals(2, screen.timerList.getCount());
        // 120 minutes is 7,200,000 ms.
        assertEquals(120 * 60000L, high.durationMillis);
        // A third scheduled alarm by now, and one alarm triggers exactly at the high timer's end
        // time.
        await(alarms, 3);
        assertTrue(alarms.getScheduledAlarms().stream().anyMatch(a -> a.getTriggerAtMs() == high.getEndTime().getMillis()));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            alarms.fireAlarm(alarm);
        }
        // Runs what the fired alarms posted to the main looper, so their notifications exist
        // before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Two notifications although three alarms fired: none exists under the low timer's id, and
        // the check-glucose one uses id 1.
        assertEquals(2, shadowOf(manager).size());
        assertNull(shadowOf(manager).getNotification("reminder", low.id));
        assertEquals(screen.getString(R.string.timer_high_glucose), text(manager, high.id));
        assertEquals(screen.getString(R.string.checkGlucose), text(manager, 1));
    }

    private static void await(ShadowAlarmManager alarms, int count) throws InterruptedException {
        // Polls up to 100 × 50 ms, about 5 seconds, since alarms may appear after the click
        // returns. The count must then match exactly, so an extra alarm fails too.
        for (int i = 0; i < 100 && alarms.getScheduledAlarms().size() < count; i++) {
            Thread.sleep(50);
        }
        assertEquals(count, alarms.getScheduledAlarms().size());
    }

    private static String text(NotificationManager manager, int id) {
        // Throws a NullPointerException when no notification has this tag and id.
        return shadowOf(manager).getNotification("reminder", id).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }
}
