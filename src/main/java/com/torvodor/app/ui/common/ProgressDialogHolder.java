package com.torvodor.app.ui.common;

import androidx.appcompat.app.AppCompatActivity;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.Sensor;
import com.torvodor.app.types.SAS;

import java.util.Date;

/** Base of the app's screens. */
public class ProgressDialogHolder extends AppCompatActivity {
    /** A sensor is active when one is selected, it did not end early and it has not expired. */
    public static boolean isSensorActive(SAS sas) {
        Sensor<?> sensor = sas.getCurrentlySelectedSensor();
        return sensor != null && !sensor.getEndedEarly() && sensor.getExpireTime().after(new Date());
    }
}
