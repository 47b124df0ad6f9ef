/*
 * Maps one alarm settings row through OrmLite and writes it to a Parcel: low and high thresholds
 * in mg/dL, four enable flags, and a UTC timestamp with a zone id, from which getDateTime builds a
 * zoned DateTime once and caches it.
 */
package com.torvodor.app.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import unnamed.DateTimeProvider;
import unnamed.ParcelableCreatorFactory;

@DatabaseTable(tableName = "alarms_setting")
public class AlarmSettingEntity implements DateTimeProvider, Parcelable {

    /**
     * Neither a database field nor parcelled, so it is rebuilt lazily after loading; once set,
     * later changes to timestampUTC or timeZoneLocal are not reflected.
     */
    public DateTime cachedDateTime;

    public static final Creator<AlarmSettingEntity> CREATOR
        = new ParcelableCreatorFactory(5);

    @DatabaseField(columnName = "Id", generatedId = true)
    public int id;

    @DatabaseField(columnName = "timestampUTC")
    public long timestampUTC;

    @DatabaseField
    public String timeZoneLocal;

    @DatabaseField
    public int lowGlucoseThresholdMgdl;

    @DatabaseField
    public int highGlucoseThresholdMgdl;

    @DatabaseField
    public boolean lowGlucoseAlarmEnabled;

    @DatabaseField
    public boolean highGlucoseAlarmEnabled;

    @DatabaseField
    public boolean signalLossAlarmEnabled;

    @DatabaseField
    public boolean isAlarmNotificationEnabled;

    public AlarmSettingEntity(){}

    public AlarmSettingEntity(int unused) {}

    @Override
    public final DateTime getDateTime() {
        if (cachedDateTime == null) {
            // Joda's forID maps a null id to the default zone and throws IllegalArgumentException
            // on an unknown one; for example, 3600000 with zone UTC yields one hour past the
            // epoch.
            cachedDateTime = new DateTime(timestampUTC).withZone(DateTimeZone.forID(timeZoneLocal));
        }

        return cachedDateTime;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeLong(timestampUTC);
        out.writeString(timeZoneLocal);
        out.writeInt(lowGlucoseThresholdMgdl);
        out.writeInt(highGlucoseThresholdMgdl);
        out.writeByte((byte) (lowGlucoseAlarmEnabled ? 1 : 0));
        out.writeByte((byte) (highGlucoseAlarmEnabled ? 1 : 0));
        out.writeByte((byte) (signalLossAlarmEnabled ? 1 : 0));
        out.writeByte((byte) (isAlarmNotificationEnabled ? 1 : 0));
    }
}
