package com.torvodor.app.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * A blood glucose value entered by hand.
 */
@DatabaseTable(tableName = "manualBg")
public class ManualBgEntity {
    @DatabaseField(columnName = "Id", generatedId = true)
    public int manualBgId;

    @DatabaseField
    public long timestampUTC;

    @DatabaseField
    public String timeZone;

    /** The instant, in the zone where it was entered. */
    public DateTime getTimestamp() {
        return new DateTime(timestampUTC, DateTimeZone.forID(timeZone));
    }
}
