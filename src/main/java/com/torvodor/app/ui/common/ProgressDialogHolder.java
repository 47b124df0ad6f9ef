package com.torvodor.app.ui.common;

import android.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.Sensor;
import com.torvodor.app.types.SAS;

import java.util.Date;

/** The screens' base: the progress dialog a screen shows, and the sensor state checks they make. */
public class ProgressDialogHolder extends AppCompatActivity {
    public AlertDialog progressDialog;

    /** A sensor is active when one is selected, it did not end early and it has not expired. */
    public static boolean isSensorActive(SAS sas) {
        Sensor<?> sensor = sas.getCurrentlySelectedSensor();
        return sensor != null && !sensor.getEndedEarly() && sensor.getExpireTime().after(new Date());
    }
}
