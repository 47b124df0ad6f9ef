/*
 * Settings for the low or the high glucose alarm, chosen by the "MenuItem" extra. onCreate fills
 * the switches and the level from the shared AlarmController.alarmSettings, and onPause writes
 * them back and saves. Any menu item other than LOW_GLUCOSE edits the high alarm's fields.
 */
package com.torvodor.app.ui.alarm.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.freestylelibre.app.ar.R;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.AlarmController;
import unnamed.AlarmMenuItem;

/** The low or the high glucose alarm's settings (extra "MenuItem"): on, level and sound. */
public class AlarmGlucoseSettingsActivity extends AppCompatActivity {
    public AlarmMenuItem menuItem;
    private CompoundButton enabledView;
    private EditText thresholdView;
    private CompoundButton appSoundView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_settings);
        menuItem = (AlarmMenuItem) getIntent().getSerializableExtra("MenuItem");
        setTitle(menuItem.getTitle(this));
        enabledView = findViewById(R.id.alarm_enabled);
        thresholdView = findViewById(R.id.alarm_threshold);
        appSoundView = findViewById(R.id.alarm_app_sound);
        AlarmController.AlarmSettings settings = AlarmController.alarmSettings;
        // Any item but LOW_GLUCOSE reads and writes the high fields.
        boolean low = menuItem == AlarmMenuItem.LOW_GLUCOSE;
        enabledView.setChecked(low ? settings.lowEnabled : settings.highEnabled);
        thresholdView.setText(String.valueOf(low ? settings.lowThresholdMgdl : settings.highThresholdMgdl));
        // Tone 0 stands for the app sound and shows as checked.
        appSoundView.setChecked((low ? settings.lowGlucoseTone : settings.highGlucoseTone) == 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AlarmController.AlarmSettings settings = AlarmController.alarmSettings;
        String level = thresholdView.getText().toString().trim();
        // Checked maps back to 0 and unchecked to 1, so any other stored tone becomes 1 after a
        // pause.
        int tone = appSoundView.isChecked() ? 0 : 1;
        if (menuItem == AlarmMenuItem.LOW_GLUCOSE) {
            settings.lowEnabled = enabledView.isChecked();
            // An empty field keeps the stored level: "" keeps 70, while "80" stores 80. Text that
            // Integer.parseInt cannot read throws NumberFormatException.
            settings.lowThresholdMgdl = level.isEmpty() ? settings.lowThresholdMgdl : Integer.parseInt(level);
            settings.lowGlucoseTone = tone;
        } else {
            settings.highEnabled = enabledView.isChecked();
            settings.highThresholdMgdl = level.isEmpty() ? settings.highThresholdMgdl : Integer.parseInt(level);
            settings.highGlucoseTone = tone;
        }
        // Saved on every pause, so leaving the screen or sending the app to the background both
        // store the values.
        settings.save(this);
    }
}
