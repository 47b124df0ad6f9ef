/*
 * Stores a user alarm as an OrmLite row in the alarms table and passes it between Android
 * components as a Parcelable. The time is kept as minutes since midnight and the weekdays as a bit
 * mask, which getTimeOfDay and the weekday methods decode.
 */
package com.torvodor.app.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.joda.time.LocalTime;

/**
 * A reminder alarm set by the user: a time of day, once or repeating on the chosen weekdays.
 */
@DatabaseTable(tableName = "alarms")
public class AlarmEntity implements Reminder {
    public static final Parcelable.Creator<AlarmEntity> CREATOR = new Parcelable.Creator<AlarmEntity>() {
        @Override
        public AlarmEntity createFromParcel(Parcel in) {
            // Reads in the order writeToParcel writes: name, minute, repeating and days through
            // the constructor, then id and enabled; changing one side's order alone garbles the
            // fields.
            AlarmEntity alarm = new AlarmEntity(in.readString(), in.readInt(), in.readInt() == 1, in.readInt());
            // id and enabled aren't constructor arguments, so they are set afterwards; enabled
            // takes the parcel's value over its default of true.
            alarm.id = in.readInt();
            alarm.enabled = in.readInt() == 1;
            return alarm;
        }

        @Override
        public AlarmEntity[] newArray(int size) {
            return new AlarmEntity[size];
        }
    };

    /** Alarm notification ids follow the timers' ids. */
    public static final int NOTIFICATION_ID_BASE = 0x10000;

    /**
     * OrmLite assigns the id on create, so it stays 0 until the row is saved.
     */
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String name;
    @DatabaseField
    public int minuteOfDay;
    @DatabaseField
    public boolean repeating;
    /** Weekdays a repeating alarm rings on: bit 0 Monday to bit 6 Sunday. */
    @DatabaseField
    public int days;
    @DatabaseField
    public boolean enabled = true;

    public AlarmEntity() {}

    public AlarmEntity(String name, int minuteOfDay, boolean repeating, int days) {
        this.name = name;
        this.minuteOfDay = minuteOfDay;
        this.repeating = repeating;
        this.days = days;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getNotificationId() {
        // With id 5 this gives 65536 + 5 = 65541; an unsaved alarm gives 65536.
        return NOTIFICATION_ID_BASE + id;
    }

    public LocalTime getTimeOfDay() {
        // minuteOfDay 450 gives 7:30; a negative value or one of 1440 or more makes LocalTime
        // throw.
        return new LocalTime(minuteOfDay / 60, minuteOfDay % 60);
    }

    public boolean isRepeating() {
        return repeating;
    }

    private boolean on(int day) {
        // days 17 (binary 10001) has bits 0 and 4 set, so onMonday and onFriday are true.
        return (days & (1 << day)) != 0;
    }

    public boolean onMonday() {
        return on(0);
    }

    public boolean onTuesday() {
        return on(1);
    }

    public boolean onWednesday() {
        return on(2);
    }

    public boolean onThursday() {
        return on(3);
    }

    public boolean onFriday() {
        return on(4);
    }

    public boolean onSaturday() {
        return on(5);
    }

    public boolean onSunday() {
        return on(6);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(minuteOfDay);
        // Booleans go as ints 1 or 0, which CREATOR turns back with == 1.
        dest.writeInt(repeating ? 1 : 0);
        dest.writeInt(days);
        dest.writeInt(id);
        dest.writeInt(enabled ? 1 : 0);
    }
}
