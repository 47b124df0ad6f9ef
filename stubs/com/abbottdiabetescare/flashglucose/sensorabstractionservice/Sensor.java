// Stand-in for the glucose sensor service SDK (not served by any registry): a sensor, the user it
// belongs to, and what it reports of itself. The sensor is a device: a test or a try hands one in.
package com.abbottdiabetescare.flashglucose.sensorabstractionservice;

import android.bluetooth.BluetoothDevice;

import java.util.Date;

public class Sensor<T> {
    private final Object user;
    private final String serialNumber;
    private final Date sensorStartTime;
    private final Date expireTime;
    private final boolean endedEarly;
    private BluetoothDevice device;

    public Sensor(Object user) {
        this(user, null, null, null, false);
    }

    public Sensor(Object user, String serialNumber, Date sensorStartTime, Date expireTime, boolean endedEarly) {
        this.user = user;
        this.serialNumber = serialNumber;
        this.sensorStartTime = sensorStartTime;
        this.expireTime = expireTime;
        this.endedEarly = endedEarly;
    }

    public Object getUser() {
        return user;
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

    /** The sensor's Bluetooth device, handed in with the sensor; null for none. */
    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }
}
