package com.torvodor.app.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A passing sensor event, kept for upload by its event sequence number.
 */
@DatabaseTable(tableName = "transientEvents")
public class TransientEntity {
    @DatabaseField(columnName = "Id", generatedId = true)
    public int id;

    @DatabaseField
    public int eventSequenceNumber;
}
