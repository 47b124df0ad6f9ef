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

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public ArrayList<PenDoseErrors> dosingErrors = new ArrayList<>();

    public ArrayList<PenDoseErrors> getDosingErrors() {
        return dosingErrors;
    }
}
