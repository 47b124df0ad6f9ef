// Stand-in for the glucose sensor service SDK (not served by any registry): a historic glucose
// reading, its value and its local timestamp, handed in by a test or a try.
package com.abbottdiabetescare.flashglucose.sensorabstractionservice;

public class HistoricGlucose<T> {
    private final double glucoseValue;
    private final T timestampLocal;

    public HistoricGlucose(double glucoseValue, T timestampLocal) {
        this.glucoseValue = glucoseValue;
        this.timestampLocal = timestampLocal;
    }

    public double getGlucoseValue() {
        return glucoseValue;
    }

    public T getTimestampLocal() {
        return timestampLocal;
    }
}
