/*
 * Maps one appError row through ORMLite: a generated id, a long time, an extended error code and a
 * dq value.
 */
package com.torvodor.app.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An error the app met, kept for upload.
 */
@DatabaseTable(tableName = "appError")
public class AppErrorEntity {
    @DatabaseField(columnName = "Id", generatedId = true)
    public int appErrorId;

    @DatabaseField
    public long dateTime;

    /**
     * The column default and the field both start at -1, for a code that is never set.
     */
    @DatabaseField(columnName = "extended_errorCode", defaultValue = "-1")
    public int extendedErrorCode = -1;

    @DatabaseField(columnName = "dq_value")
    public int dqValue;
}
