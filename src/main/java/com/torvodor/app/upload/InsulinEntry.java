/*
 * An immutable value: the record number, time, dose in units and insulin kind are set once in the
 * constructor and exposed as final fields.
 */
package com.torvodor.app.upload;

import org.joda.time.DateTime;

/**
 * One insulin dose in the upload's measurement log.
 */
public class InsulinEntry {
    public final int recordNumber;
    public final DateTime timestamp;
    public final double units;
    public final InsulinType insulinType;

    public InsulinEntry(int recordNumber, DateTime timestamp, double units, InsulinType insulinType) {
        this.recordNumber = recordNumber;
        this.timestamp = timestamp;
        this.units = units;
        this.insulinType = insulinType;
    }
}
