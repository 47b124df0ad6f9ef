package com.torvodor.app.ui.common;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.Sensor;
import com.torvodor.app.types.SAS;

import java.util.Date;

/** Sensor state checks that the screens make. */
public class ProgressDialogHolder {
    /** A sensor is active when one is selected, it did not end early and it has not expired. */
    public static boolean isSensorActive(SAS sas) {
        Sensor<?> sensor = sas.getCurrentlySelectedSensor();
        return sensor != null && !sensor.getEndedEarly() && sensor.getExpireTime().after(new Date());
    }
}
