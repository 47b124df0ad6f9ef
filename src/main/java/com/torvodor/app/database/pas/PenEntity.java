package com.torvodor.app.database.pas;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An insulin pen the app has read.
 */
@DatabaseTable(tableName = "pens")
public class PenEntity {
    @DatabaseField(generatedId = true)
    public int id;
}
