/*
 * Signal-loss alarm settings on the same layout as the glucose alarms, with the level field
 * hidden. It reads the enabled flag and the tone from the shared AlarmController.alarmSettings,
 * and on every pause writes them back and saves.
 */
package com.torvodor.app.ui.alarm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.freestylelibre.app.ar.R;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.AlarmController;
import unnamed.AlarmMenuItem;

/** The signal-loss alarm's settings: on and sound. */
public class AlarmSignalLossSettingsActivity extends AppCompatActivity {
    private CompoundButton enabledView;
    private CompoundButton appSoundView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_settings);
        setTitle(((AlarmMenuItem) getIntent().getSerializableExtra("MenuItem")).getTitle(this));
        enabledView = findViewById(R.id.alarm_enabled);
        appSoundView = findViewById(R.id.alarm_app_sound);
        // Signal loss has no level, so the threshold field is removed from the layout.
        findViewById(R.id.alarm_threshold).setVisibility(View.GONE);
        enabledView.setChecked(AlarmController.alarmSettings.signalLossEnabled);
        // Tone 0 stands for the app sound and shows as checked.
        appSoundView.setChecked(AlarmController.alarmSettings.signalLossTone == 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AlarmController.AlarmSettings settings = AlarmController.alarmSettings;
        settings.signalLossEnabled = enabledView.isChecked();
        // Same encoding as the glucose alarms: checked becomes 0, unchecked 1.
        settings.signalLossTone = appSoundView.isChecked() ? 0 : 1;
        settings.save(this);
    }
}
