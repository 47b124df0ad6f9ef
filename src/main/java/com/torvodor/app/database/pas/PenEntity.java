package com.torvodor.app.database.pas;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An insulin pen the app has read: its own id, model, serial number, insulin, colour, and when
 * it was last changed.
 */
@DatabaseTable(tableName = "pens")
public class PenEntity {
    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public String identifier;

    @DatabaseField
    public String penType;

    @DatabaseField
    public String serialNumber;

    @DatabaseField
    public int insulinTypeResId;

    @DatabaseField
    public int insulinBrandResId;

    @DatabaseField
    public int colorResId;

    @DatabaseField
    public long lastUpdated;

    public String getIdentifier() {
        return identifier;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void markUpdated() {
        lastUpdated = System.currentTimeMillis();
    }
}
