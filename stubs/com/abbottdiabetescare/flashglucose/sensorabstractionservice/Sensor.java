package com.abbottdiabetescare.flashglucose.sensorabstractionservice;

import java.util.Date;

/**
 * Stand-in for the sensor SDK's sensor record (the glucose sensor is a device). A test or a try
 * hands one in with the values a sensor would report.
 */
public class Sensor<T> {
    private final String serialNumber;
    private final Date sensorStartTime;
    private final Date expireTime;
    private final boolean endedEarly;

    public Sensor(String serialNumber, Date sensorStartTime, Date expireTime, boolean endedEarly) {
        this.serialNumber = serialNumber;
        this.sensorStartTime = sensorStartTime;
        this.expireTime = expireTime;
        this.endedEarly = endedEarly;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public Date getSensorStartTime() {
        return sensorStartTime;
    }

    /** The start time in UTC milliseconds. */
    public Object getSensorStartTimestampUTC() {
        return sensorStartTime.getTime();
    }

    public Date getExpireTime() {
        return expireTime;
    }

    public boolean getEndedEarly() {
        return endedEarly;
    }
}
