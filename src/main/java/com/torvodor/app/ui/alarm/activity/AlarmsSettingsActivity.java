package com.torvodor.app.ui.alarm.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.regex.Pattern;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.Analytics;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.AlarmMenuClickHandler;
import unnamed.AlarmMenuItem;

/** The alarm settings menu: one row per alarm, each opening that alarm's settings. */
public class AlarmsSettingsActivity extends AppCompatActivity {
    /** A number in an alarm row's title (its glucose level). */
    public static final Pattern VALUE_PATTERN = Pattern.compile("\\d+([.,]\\d+)?");
    public Analytics eventTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarms_settings);
        eventTracker = (Analytics) App.dependencyGraph.analyticsProvider.get();
        refresh();
    }

    /** Lists the alarms again, so each row shows its current setting. */
    public void refresh() {
        AlarmMenuClickHandler handler = new AlarmMenuClickHandler(this);
        ViewGroup menu = findViewById(R.id.alarm_menu);
        menu.removeAllViews();
        for (AlarmMenuItem item : AlarmMenuItem.values()) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_alarm_menu, menu, false);
            row.setText(item.getTitle(this));
            row.setOnClickListener(view -> handler.invoke(item));
            menu.addView(row);
        }
    }
}
