/*
 * An immutable value: record number, time and ketone value in mmol/L are set once in the
 * constructor and read as final fields.
 */
package com.torvodor.app.upload;

import org.joda.time.DateTime;

/**
 * One ketone reading in the upload's measurement log.
 */
public class KetoneEntry {
    public final int recordNumber;
    public final DateTime timestamp;
    public final double valueInMmolPerL;

    public KetoneEntry(int recordNumber, DateTime timestamp, double valueInMmolPerL) {
        this.recordNumber = recordNumber;
        this.timestamp = timestamp;
        this.valueInMmolPerL = valueInMmolPerL;
    }
}
