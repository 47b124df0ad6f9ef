package com.torvodor.app.ui.help;

import android.os.Bundle;

import com.freestylelibre.app.ar.R;
import androidx.appcompat.app.AppCompatActivity;

/** Opened from the alarms-unavailable notification: what alarms need to work. */
public class AlarmTutorialActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_tutorial);
    }
}
