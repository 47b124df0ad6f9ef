// Stand-in for the glucose sensor service SDK (not served by any registry), under the name the
// app gives it: the selected sensor and the current glucose readings it has stored; a starting
// sensor's serial number goes to the activation callback that the app hands in. The sensor is
// a device: a test or a try hands its readings in with addCurrentGlucose, addHistoricGlucose
// and addRealTimeGlucose.
package com.torvodor.app.types;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.ActivationSerialNumberCallback;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.HistoricGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.Sensor;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimestampType;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class SAS {
    private Sensor currentlySelectedSensor;
    // The app's callback, told each starting sensor's serial number.
    private final ActivationSerialNumberCallback activationCallback;

    public SAS() {
        this(null);
    }

    public SAS(ActivationSerialNumberCallback activationCallback) {
        this.activationCallback = activationCallback;
    }
    private final List<CurrentGlucose<DateTime>> currentGlucoseReadings = new ArrayList<>();

    public Sensor getCurrentlySelectedSensor() {
        return currentlySelectedSensor;
    }

    /** NONE without a selected sensor, ENDED once it ended early or expired, else READY. */
    public SensorState getCurrentSensorState() {
        if (currentlySelectedSensor == null) {
            return SensorState.NONE;
        }
        boolean ended = currentlySelectedSensor.getEndedEarly() || !currentlySelectedSensor.getExpireTime().after(new java.util.Date());
        return ended ? SensorState.ENDED : SensorState.READY;
    }

    /** A sensor was started: it becomes the selected one. */
    public void selectSensor(Sensor sensor) {
        if (activationCallback != null && sensor.getSerialNumber() != null) {
            activationCallback.activateWorkflowBeginningFor(sensor.getSerialNumber());
        }
        currentlySelectedSensor = sensor;
    }

    /** The selected sensor sent a current reading. */
    public void addCurrentGlucose(CurrentGlucose<DateTime> reading) {
        currentGlucoseReadings.add(reading);
    }

    /** The user's current readings from start to end, both included, oldest first. */
    public List<CurrentGlucose<DateTime>> getCurrentGlucoseReadings(Object user, DateTime start, DateTime end, TimestampType type) {
        List<CurrentGlucose<DateTime>> found = new ArrayList<>();
        if (currentlySelectedSensor == null || !currentlySelectedSensor.getUser().equals(user)) {
            return found;
        }
        for (CurrentGlucose<DateTime> reading : currentGlucoseReadings) {
            if (!reading.getTimestampUTC().isBefore(start) && !reading.getTimestampUTC().isAfter(end)) {
                found.add(reading);
            }
        }
        found.sort((a, b) -> a.getTimestampUTC().compareTo(b.getTimestampUTC()));
        return found;
    }

    // Its historic readings too, handed in with addHistoricGlucose.
    private final List<HistoricGlucose<DateTime>> historicGlucoseReadings = new ArrayList<>();

    /** The selected sensor sent a historic reading. */
    public void addHistoricGlucose(HistoricGlucose<DateTime> reading) {
        historicGlucoseReadings.add(reading);
    }

    /** The user's historic readings with a record number above the given one, oldest first. */
    public List<HistoricGlucose<DateTime>> getHistoricGlucoseReadings(Object user, int afterRecordNumber) {
        List<HistoricGlucose<DateTime>> found = new ArrayList<>();
        if (currentlySelectedSensor == null || !currentlySelectedSensor.getUser().equals(user)) {
            return found;
        }
        for (HistoricGlucose<DateTime> reading : historicGlucoseReadings) {
            if (reading.getRecordNumber() > afterRecordNumber) {
                found.add(reading);
            }
        }
        found.sort((a, b) -> Integer.compare(a.getRecordNumber(), b.getRecordNumber()));
        return found;
    }

    private RealTimeGlucose latestRealTimeGlucose;

    /** The selected sensor streamed a real-time reading. */
    public void addRealTimeGlucose(RealTimeGlucose reading) {
        latestRealTimeGlucose = reading;
    }

    /** The latest real-time reading of the selected sensor; null when none came. */
    public RealTimeGlucose getLatestRealTimeGlucose() {
        return currentlySelectedSensor == null ? null : latestRealTimeGlucose;
    }
}
