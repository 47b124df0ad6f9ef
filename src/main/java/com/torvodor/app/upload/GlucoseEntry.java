/*
 * An immutable value: its record number, time and glucose value are set once in the constructor
 * and read through final fields.
 */
package com.torvodor.app.upload;

import org.joda.time.DateTime;

/**
 * One glucose reading in the upload's measurement log.
 */
public class GlucoseEntry {
    public final int recordNumber;
    public final DateTime timestamp;
    public final double valueInMgPerDl;

    public GlucoseEntry(int recordNumber, DateTime timestamp, double valueInMgPerDl) {
        this.recordNumber = recordNumber;
        this.timestamp = timestamp;
        this.valueInMgPerDl = valueInMgPerDl;
    }
}
