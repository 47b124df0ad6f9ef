package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.database.Reminder;
import com.torvodor.app.database.TimerEntity;

import java.sql.SQLException;

/**
 * Rings a reminder that ReminderStartTask scheduled: posts its notification through the app's
 * reminder service, which then schedules the next reminders.
 */
public final class ReminderAlarmReceiver extends BroadcastReceiver {
    public static final String EXTRA_REMINDER = "reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        Reminder reminder = intent.getParcelableExtra(EXTRA_REMINDER);
        App app = (App) context.getApplicationContext();
        ReminderScheduler service = app.reminderScheduler;
        if (reminder instanceof TimerEntity && !isStoredAndOn(app, (TimerEntity) reminder)) {
            return;
        }
        service.generateNotification(context, R.string.reminderNotificationTitle, android.R.drawable.ic_popup_reminder, reminder, "reminder");
        service.start(context);
    }

    /** A timer that was replaced, removed or switched off since its alarm was set doesn't ring. */
    private static boolean isStoredAndOn(App app, TimerEntity timer) {
        try {
            TimerEntity stored = app.localDatabase.timerDao.queryForId(timer.id);
            return stored != null && stored.enabled;
        } catch (SQLException e) {
            AppLog.error(e);
            return true;
        }
    }
}
