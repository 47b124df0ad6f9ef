package com.torvodor.app.database.pas;

import com.freestylelibre.penabstractionservice.constants.PenDoseErrors;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A dose read from an insulin pen, with the errors the pen reported for it. Serializable, as a
 * note parcels it whole.
 */
@DatabaseTable(tableName = "penDoses")
public class PenDoseEntity implements Serializable {
    @DatabaseField(generatedId = true)
    public int id;

    /** The dose time as the pen service gives it, e.g. 2026-05-01T08:30:00.000+02:00. */
    @DatabaseField
    public String timestampUtc;

    /** True until the dose has been handled, e.g. given its note. */
    @DatabaseField(columnName = "newDose")
    public boolean newDose;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public ArrayList<PenDoseErrors> dosingErrors = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getTimestampUtc() {
        return timestampUtc;
    }

    public ArrayList<PenDoseErrors> getDosingErrors() {
        return dosingErrors;
    }
}
