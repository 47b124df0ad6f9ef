/*
 * Maps one row of alarm state through OrmLite. For fix low, low, high and signal loss it keeps
 * whether an episode is ongoing and whether the alarm is cleared, user-cleared, presented or
 * dismissed, plus a stored update flag, two glucose ids and a UTC timestamp with a zone.
 * isSameState compares only the alarm flags, getDateTime builds and caches the zoned time, and
 * writeToParcel flattens every stored field in a fixed order.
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

@DatabaseTable(tableName = "alarms_state")
public class AlarmsStateEntity implements DateTimeProvider, Parcelable {

    /**
     * Neither stored nor parcelled; it is computed on the first getDateTime call and kept even if
     * timestampUTC or timeZoneLocal change later.
     */
    public DateTime cachedDateTime;

    public static final Creator<AlarmsStateEntity> CREATOR
        = new ParcelableCreatorFactory(7);

    /**
     * The database assigns this when the row is created; fields without a columnName use the field
     * name as the column name, so renaming one breaks existing tables and any upgrade SQL that
     * names the column.
     */
    @DatabaseField(columnName = "Id", generatedId = true)
    public int id;

    @DatabaseField(columnName = "timestampUTC")
    public long timestampUTC;

    @DatabaseField
    public String timeZoneLocal;

    @DatabaseField
    public boolean isFixLowEpisodeOngoing;

    @DatabaseField
    public boolean isFixLowAlarmCleared;

    @DatabaseField
    public boolean isFixLowAlarmUserCleared;

    @DatabaseField
    public boolean isFixLowAlarmPresented;

    @DatabaseField
    public boolean isFixLowAlarmDismissed;

    @DatabaseField
    public boolean isLowEpisodeOngoing;

    @DatabaseField
    public boolean isLowAlarmCleared;

    @DatabaseField
    public boolean isLowAlarmUserCleared;

    @DatabaseField
    public boolean isLowAlarmPresented;

    @DatabaseField
    public boolean isLowAlarmDismissed;

    @DatabaseField
    public boolean isHighEpisodeOngoing;

    @DatabaseField
    public boolean isHighAlarmCleared;

    @DatabaseField
    public boolean isHighAlarmUserCleared;

    @DatabaseField
    public boolean isHighAlarmPresented;

    @DatabaseField
    public boolean isHighAlarmDismissed;

    @DatabaseField
    public boolean isSignalLossAlarmCleared;

    @DatabaseField
    public boolean isSignalLossAlarmUserCleared;

    @DatabaseField
    public boolean isSignalLossAlarmPresented;

    @DatabaseField
    public boolean isSignalLossEpisodeOngoing;

    @DatabaseField
    public boolean isSignalLossAlarmAutoDismissed;

    @DatabaseField
    public boolean isSignalLossAlarmUserDismissed;

    /**
     * Stored and parcelled, but left out of isSameState.
     */
    @DatabaseField
    public boolean isAlarmStateUpdated;

    /**
     * On tables that predate it, this column and realtimeGlucoseId are added by an ALTER with no
     * default.
     */
    @DatabaseField
    public int currentGlucoseId;

    @DatabaseField
    public int realtimeGlucoseId;

    /**
     * New rows start with all four alarms cleared and every other flag false, so a fresh state
     * marks nothing as presented.
     */
    public AlarmsStateEntity() {
        isFixLowAlarmCleared = true;
        isLowAlarmCleared = true;
        isHighAlarmCleared = true;
        isSignalLossAlarmCleared = true;
    }

    /**
     * Unlike the no-argument constructor, this one leaves the four cleared flags false as well.
     */
    public AlarmsStateEntity(int unused) {}

    @Override
    public final DateTime getDateTime() {
        // DateTimeZone.forID gives the default zone for a null id and throws
        // IllegalArgumentException for an unknown one.
        if(cachedDateTime == null) {
            cachedDateTime = new DateTime(timestampUTC).withZone(DateTimeZone.forID(timeZoneLocal));
        }

        return cachedDateTime;
    }

    /**
     * Compares the 21 alarm flags and ignores id, timestamp, zone, isAlarmStateUpdated and both
     * glucose ids, so two rows taken at different times with the same flags count as the same; a
     * null other gives false.
     */
    public final boolean isSameState(AlarmsStateEntity other) {
        if (other == null) {
            return false;
        }

        return isFixLowEpisodeOngoing == other.isFixLowEpisodeOngoing
                && isFixLowAlarmCleared == other.isFixLowAlarmCleared
                && isFixLowAlarmUserCleared == other.isFixLowAlarmUserCleared
                && isFixLowAlarmPresented == other.isFixLowAlarmPresented
                && isFixLowAlarmDismissed == other.isFixLowAlarmDismissed
                && isLowEpisodeOngoing == other.isLowEpisodeOngoing
                && isLowAlarmCleared == other.isLowAlarmCleared
                && isLowAlarmUserCleared == other.isLowAlarmUserCleared
                && isLowAlarmPresented == other.isLowAlarmPresented
                && isLowAlarmDismissed == other.isLowAlarmDismissed
                && isHighEpisodeOngoing == other.isHighEpisodeOngoing
                && isHighAlarmCleared == other.isHighAlarmCleared
                && isHighAlarmUserCleared == other.isHighAlarmUserCleared
                && isHighAlarmPresented == other.isHighAlarmPresented
                && isHighAlarmDismissed == other.isHighAlarmDismissed
                && isSignalLossAlarmCleared == other.isSignalLossAlarmCleared
                && isSignalLossAlarmUserCleared == other.isSignalLossAlarmUserCleared
                && isSignalLossAlarmPresented == other.isSignalLossAlarmPresented
                && isSignalLossEpisodeOngoing == other.isSignalLossEpisodeOngoing
                && isSignalLossAlarmAutoDismissed == other.isSignalLossAlarmAutoDismissed
                && isSignalLossAlarmUserDismissed == other.isSignalLossAlarmUserDismissed;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Booleans go out as bytes 1 or 0, and isSignalLossEpisodeOngoing is written after the two
     * dismissed flags rather than in declaration order; the reader must consume fields in exactly
     * this order: int, long, string, 22 bytes, two ints.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeLong(timestampUTC);
        out.writeString(timeZoneLocal);
        out.writeByte((byte) (isFixLowEpisodeOngoing ? 1 : 0));
        out.writeByte((byte) (isFixLowAlarmCleared ? 1 : 0));
        out.writeByte((byte) (isFixLowAlarmUserCleared ? 1 : 0));
        out.writeByte((byte) (isFixLowAlarmPresented ? 1 : 0));
        out.writeByte((byte) (isFixLowAlarmDismissed ? 1 : 0));
        out.writeByte((byte) (isLowEpisodeOngoing ? 1 : 0));
        out.writeByte((byte) (isLowAlarmCleared ? 1 : 0));
        out.writeByte((byte) (isLowAlarmUserCleared ? 1 : 0));
        out.writeByte((byte) (isLowAlarmPresented ? 1 : 0));
        out.writeByte((byte) (isLowAlarmDismissed ? 1 : 0));
        out.writeByte((byte) (isHighEpisodeOngoing ? 1 : 0));
        out.writeByte((byte) (isHighAlarmCleared ? 1 : 0));
        out.writeByte((byte) (isHighAlarmUserCleared ? 1 : 0));
        out.writeByte((byte) (isHighAlarmPresented ? 1 : 0));
        out.writeByte((byte) (isHighAlarmDismissed ? 1 : 0));
        out.writeByte((byte) (isSignalLossAlarmCleared ? 1 : 0));
        out.writeByte((byte) (isSignalLossAlarmUserCleared ? 1 : 0));
        out.writeByte((byte) (isSignalLossAlarmPresented ? 1 : 0));
        out.writeByte((byte) (isSignalLossAlarmAutoDismissed ? 1 : 0));
        out.writeByte((byte) (isSignalLossAlarmUserDismissed ? 1 : 0));
        out.writeByte((byte) (isSignalLossEpisodeOngoing ? 1 : 0));
        out.writeByte((byte) (isAlarmStateUpdated ? 1 : 0));
        out.writeInt(currentGlucoseId);
        out.writeInt(realtimeGlucoseId);
    }
}
