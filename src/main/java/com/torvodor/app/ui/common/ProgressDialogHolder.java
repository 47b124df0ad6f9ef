package com.torvodor.app.ui.common;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.Sensor;
import com.torvodor.app.types.SAS;

import java.util.Date;

import unnamed.MultiReceiver;

/** The screens' base: the progress dialog a screen shows, and the sensor state checks they make. */
public class ProgressDialogHolder extends AppCompatActivity {
    public AlertDialog progressDialog;
    private MultiReceiver localeReceiver;

    /** A locale change closes the app, so that the agreements load again in the new language. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localeReceiver = new MultiReceiver(1, this);
        registerReceiver(localeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(localeReceiver);
        super.onDestroy();
    }

    /** The toolbar's up arrow, where a screen shows it, is its back. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** A sensor is active when one is selected, it did not end early and it has not expired. */
    public static boolean isSensorActive(SAS sas) {
        Sensor<?> sensor = sas.getCurrentlySelectedSensor();
        return sensor != null && !sensor.getEndedEarly() && sensor.getExpireTime().after(new Date());
    }
}
