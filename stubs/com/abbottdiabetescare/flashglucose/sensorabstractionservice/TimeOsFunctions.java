package com.abbottdiabetescare.flashglucose.sensorabstractionservice;

/** Stand-in for the sensor SDK's clock access: the time the SDK stamps readings with. */
public interface TimeOsFunctions {
    long currentTimeMillis();
}
