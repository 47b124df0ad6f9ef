package com.torvodor.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torvodor.app.services.GlucoseAlarmService;

/**
 * Where an alarm notification's tap, dismiss button and swipe land: the intent is handed on to
 * GlucoseAlarmService as work, and a tap then opens the app.
 */
public class AlarmTrampolineActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent received = getIntent();
        GlucoseAlarmService.enqueueAlarmWork(this, new Intent(received).setComponent(null));
        if ("com.freestylelibre.app.ar.action.ALARM_TAPPED".equals(received.getAction())) {
            startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        finish();
    }
}
