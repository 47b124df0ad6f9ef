package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.database.Reminder;

/**
 * Rings a reminder that ReminderStartTask scheduled: posts its notification through the app's
 * reminder service, which then schedules the next reminders.
 */
public final class ReminderAlarmReceiver extends BroadcastReceiver {
    public static final String EXTRA_REMINDER = "reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        Reminder reminder = intent.getParcelableExtra(EXTRA_REMINDER);
        ReminderScheduler service = ((App) context.getApplicationContext()).startupWorker;
        service.generateNotification(context, R.string.reminderNotificationTitle, android.R.drawable.ic_popup_reminder, reminder, "reminder");
        service.start(context);
    }
}
