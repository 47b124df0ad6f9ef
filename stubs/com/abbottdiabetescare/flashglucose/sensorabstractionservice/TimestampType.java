// Stand-in for the glucose sensor service SDK (not served by any registry): how a reading's time
// is given.
package com.abbottdiabetescare.flashglucose.sensorabstractionservice;

public enum TimestampType {
    UTC
}
