// Stand-in for the glucose sensor service SDK (not served by any registry): a current glucose
// reading, by its record number and time, with its value in mg/dL and its trend.
package com.abbottdiabetescare.flashglucose.sensorabstractionservice;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class CurrentGlucose<T> implements Parcelable {
    public static final Parcelable.Creator<CurrentGlucose> CREATOR = new Parcelable.Creator<CurrentGlucose>() {
        @Override
        public CurrentGlucose createFromParcel(Parcel in) {
            int recordNumber = in.readInt();
            Object timestampUTC = in.readValue(CurrentGlucose.class.getClassLoader());
            return new CurrentGlucose<>(recordNumber, timestampUTC, in.readDouble(), TrendArrow.values()[in.readInt()]);
        }

        @Override
        public CurrentGlucose[] newArray(int size) {
            return new CurrentGlucose[size];
        }
    };

    private final int recordNumber;
    private final T timestampUTC;
    private final double glucoseValue;
    private final TrendArrow trendArrow;

    public CurrentGlucose(int recordNumber, T timestampUTC) {
        this(recordNumber, timestampUTC, 0, TrendArrow.NOT_DETERMINED);
    }

    public CurrentGlucose(int recordNumber, T timestampUTC, double glucoseValue, TrendArrow trendArrow) {
        this.recordNumber = recordNumber;
        this.timestampUTC = timestampUTC;
        this.glucoseValue = glucoseValue;
        this.trendArrow = trendArrow;
    }

    /** The glucose in mg/dL. */
    public double getGlucoseValue() {
        return glucoseValue;
    }

    public TrendArrow getTrendArrow() {
        return trendArrow;
    }

    public int getRecordNumber() {
        return recordNumber;
    }

    public T getTimestampUTC() {
        return timestampUTC;
    }

    /** The reading's time in the device's time zone. */
    public Object getTimestampLocal() {
        return timestampUTC instanceof DateTime ? ((DateTime) timestampUTC).withZone(DateTimeZone.getDefault()) : timestampUTC;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(recordNumber);
        dest.writeValue(timestampUTC);
        dest.writeDouble(glucoseValue);
        dest.writeInt(trendArrow.ordinal());
    }
}
