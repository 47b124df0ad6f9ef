package com.abbottdiabetescare.flashglucose.sensorabstractionservice;

import java.util.TimeZone;

/** Stand-in for the sensor SDK's clock access: the time the SDK stamps readings with, and its zone. */
public interface TimeOsFunctions {
    long currentTimeMillis();

    default TimeZone getCurrentTimeZone() {
        return TimeZone.getDefault();
    }
}
