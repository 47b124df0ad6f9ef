// Stand-in for the glucose sensor service SDK (not served by any registry): a historic glucose
// reading, its record number, value and local timestamp, handed in by a test or a try.
package com.abbottdiabetescare.flashglucose.sensorabstractionservice;

public class HistoricGlucose<T> {
    private final int recordNumber;
    private final double glucoseValue;
    private final T timestampLocal;

    public HistoricGlucose(double glucoseValue, T timestampLocal) {
        this(0, glucoseValue, timestampLocal);
    }

    public HistoricGlucose(int recordNumber, double glucoseValue, T timestampLocal) {
        this.recordNumber = recordNumber;
        this.glucoseValue = glucoseValue;
        this.timestampLocal = timestampLocal;
    }

    public int getRecordNumber() {
        return recordNumber;
    }

    public double getGlucoseValue() {
        return glucoseValue;
    }

    public T getTimestampLocal() {
        return timestampLocal;
    }
}
