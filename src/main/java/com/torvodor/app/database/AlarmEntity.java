package com.torvodor.app.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A reminder alarm set by the user.
 */
@DatabaseTable(tableName = "alarms")
public class AlarmEntity {
    @DatabaseField(generatedId = true)
    public int id;
}
