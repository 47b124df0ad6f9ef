// Stand-in for the glucose sensor service SDK (not served by any registry): the direction in which
// the glucose is moving, as the sensor reports it with each reading.
package com.abbottdiabetescare.flashglucose.sensorabstractionservice;

public enum TrendArrow {
    NOT_DETERMINED,
    FALLING_QUICKLY,
    FALLING,
    STABLE,
    RISING,
    RISING_QUICKLY
}
