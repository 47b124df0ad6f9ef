/*
 * Stores countdown timers through ORMLite and passes them between Android components as
 * Parcelables. The end time is the start plus the stored millisecond duration, and the
 * notification id is the row id.
 */
package com.torvodor.app.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.torvodor.app.types.TimerType;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * A countdown timer: its type, how long it runs, when it was started and its name.
 */
@DatabaseTable(tableName = "timers")
public class TimerEntity implements Reminder {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a change to either order
     * must be made in both.
     */
    public static final Parcelable.Creator<TimerEntity> CREATOR = new Parcelable.Creator<TimerEntity>() {
        @Override
        public TimerEntity createFromParcel(Parcel in) {
            TimerEntity timer = new TimerEntity();
            timer.id = in.readInt();
            // type and startTime went in through writeValue, so they come back as plain objects
            // that need casting.
            timer.type = (TimerType) in.readValue(TimerEntity.class.getClassLoader());
            timer.durationMillis = in.readLong();
            timer.startTime = (DateTime) in.readValue(TimerEntity.class.getClassLoader());
            timer.name = in.readString();
            timer.enabled = in.readInt() != 0;
            return timer;
        }

        @Override
        public TimerEntity[] newArray(int size) {
            return new TimerEntity[size];
        }
    };

    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public TimerType type;

    @DatabaseField
    public long durationMillis;

    @DatabaseField(dataType = DataType.DATE_TIME)
    public DateTime startTime;

    @DatabaseField
    public String name;

    /**
     * Only the default sets this; the full constructor leaves it true.
     */
    @DatabaseField
    public boolean enabled = true;

    public TimerEntity() {}

    public TimerEntity(TimerType type, Duration duration, DateTime startTime, String name) {
        this.type = type;
        // Only the millisecond count is kept: a Duration of 15 minutes is stored as 900000.
        this.durationMillis = duration.getMillis();
        this.startTime = startTime;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getNotificationId() {
        // The generated id stays 0 until the row has been created, so an unsaved timer has id 0.
        return id;
    }

    /** When the timer runs out, or null when it wasn't started. */
    public DateTime getEndTime() {
        // With a start at 10:00 and 900000 ms, this gives 10:15 in the start's zone.
        return startTime == null ? null : startTime.plus(durationMillis);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeValue(type);
        dest.writeLong(durationMillis);
        dest.writeValue(startTime);
        dest.writeString(name);
        dest.writeInt(enabled ? 1 : 0);
    }
}
