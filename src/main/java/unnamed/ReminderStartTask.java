/*
 * Sets the reminders' alarms in one pass, reading first as the database and third as the clock
 * source, then returns Unit without suspending. Timers are skipped when their end time is missing
 * or not after now. Alarms are scheduled at computeNextAlarmTime with no check against now. Each
 * reminder's PendingIntent uses its notification id as request code, so scheduling the same
 * reminder again replaces its earlier alarm.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.torvodor.app.database.AlarmEntity;
import com.torvodor.app.database.AppDatabaseImpl;
import com.torvodor.app.database.Reminder;
import com.torvodor.app.database.TimerEntity;

import org.joda.time.DateTime;

import java.sql.SQLException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The reminder service's start (launched on its scope): every enabled timer that still runs and
 * every enabled alarm gets an exact alarm at its next time, which ReminderAlarmReceiver turns into
 * the reminder's notification.
 */
public final class ReminderStartTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ReminderScheduler scheduler;
    public final Context context;
    public final Continuation<? super Unit> continuation;

    public ReminderStartTask(ReminderScheduler scheduler, Context context, Continuation<? super Unit> continuation) {
        this.scheduler = scheduler;
        this.context = context;
        this.continuation = continuation;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        AppDatabaseImpl database = (AppDatabaseImpl) scheduler.first;
        // Now is read once, so every timer is compared with the same instant.
        DateTime now = TimeHelpers.now((com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimeOsFunctions) scheduler.third);
        try {
            for (TimerEntity timer : database.timerDao.queryForEq("enabled", true)) {
                DateTime end = timer.getEndTime();
                // An end equal to now is not after now, so that timer is skipped too.
                if (end != null && end.isAfter(now)) {
                    schedule(timer, end);
                }
            }
            for (AlarmEntity alarm : database.alarmDao.queryForEq("enabled", true)) {
                schedule(alarm, scheduler.computeNextAlarmTime(alarm));
            }
        } catch (SQLException e) {
            AppLog.error(e);
        }
        return Unit.INSTANCE;
    }

    private void schedule(Reminder reminder, DateTime time) {
        AppLog.info("Reminder %d at %s", reminder.getNotificationId(), time);
        Intent intent = new Intent(context, ReminderAlarmReceiver.class).putExtra(ReminderAlarmReceiver.EXTRA_REMINDER, reminder);
        // FLAG_UPDATE_CURRENT puts the new reminder extra into an existing intent with the same
        // id; FLAG_IMMUTABLE keeps the receiver side from altering it.
        PendingIntent operation = PendingIntent.getBroadcast(context, reminder.getNotificationId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setExact(AlarmManager.RTC_WAKEUP, time.getMillis(), operation);
    }
}
