package com.torvodor.app.types;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.Sensor;

import org.joda.time.DateTime;

/** The sensor service: the sensor currently selected, null when none is started. */
public class SAS {
    private Sensor<DateTime> currentlySelectedSensor;

    public Sensor<DateTime> getCurrentlySelectedSensor() {
        return currentlySelectedSensor;
    }

    public void setCurrentlySelectedSensor(Sensor<DateTime> sensor) {
        this.currentlySelectedSensor = sensor;
    }
}
