/*
 * onCreate wires the list and the two buttons, then showTimers loads the stored timers into the
 * timers field and into the list. The list's row positions follow the order of that field. Each
 * change goes through save, which writes the timer, restarts the reminder scheduler and reloads,
 * so the list reflects what was read back from the database.
 */
package com.torvodor.app.ui.reminders;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.database.AppDatabaseImpl;
import com.torvodor.app.database.DatabaseWriteTask;
import com.torvodor.app.database.TimerEntity;

import org.joda.time.DateTime;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppLog;
import unnamed.TaskDispatcher;

/**
 * The reminder list: the stored timers, each switched on or off by a tap (switching one on starts
 * it now), and buttons that set the high- or low-glucose timer. Each change is saved and the
 * app's reminder service schedules the stored timers anew.
 */
public class ReminderListActivity extends AppCompatActivity {
    public ListView timerList;
    private List<TimerEntity> timers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_list);
        timerList = findViewById(R.id.reminder_list);
        timerList.setOnItemClickListener((parent, view, position, id) -> {
            TimerEntity timer = timers.get(position);
            // The list toggles the row's check before calling this listener, so isItemChecked
            // gives the new state.
            timer.enabled = timerList.isItemChecked(position);
            if (timer.enabled) {
                timer.startTime = DateTime.now();
            }
            save(timer);
        });
        // TaskDispatcher builds a timer that starts now and is named by the high-glucose string.
        // The low-glucose button below does the same with 11.
        findViewById(R.id.reminder_high_glucose).setOnClickListener(v -> save((TimerEntity)
                new TaskDispatcher(10).apply(DateTime.now(), getString(R.string.timer_high_glucose))));
        findViewById(R.id.reminder_low_glucose).setOnClickListener(v -> save((TimerEntity)
                new TaskDispatcher(11).apply(DateTime.now(), getString(R.string.timer_low_glucose))));
        showTimers();
    }

    private void save(TimerEntity timer) {
        try {
            // A failed write is only logged. The scheduler still restarts, and the reload shows
            // what is actually stored.
            new DatabaseWriteTask(App.getApp(this).localDatabase, timer, 0).call();
        } catch (SQLException e) {
            AppLog.error(e, "Saving timer failed");
        }
        App.getApp(this).reminderScheduler.start(this);
        showTimers();
    }

    private void showTimers() {
        AppDatabaseImpl db = App.getApp(this).localDatabase;
        try {
            // If the read fails, the previous list is kept, so positions still match the rows
            // displayed.
            timers = db.timerDao.queryForAll();
        } catch (SQLException e) {
            AppLog.error(e, "Reading timers failed");
        }
        List<String> names = new ArrayList<>();
        for (TimerEntity timer : timers) {
            names.add(timer.name);
        }
        timerList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < timers.size(); i++) {
            // Checks are set after the new adapter is attached, so each row shows its timer's
            // enabled flag.
            timerList.setItemChecked(i, timers.get(i).enabled);
        }
    }
}
