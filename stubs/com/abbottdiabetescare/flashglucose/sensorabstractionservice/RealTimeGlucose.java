// Stand-in for the glucose sensor service SDK (not served by any registry): a real-time glucose
// reading, by its record number and time.
package com.abbottdiabetescare.flashglucose.sensorabstractionservice;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class RealTimeGlucose implements Parcelable {
    public static final Parcelable.Creator<RealTimeGlucose> CREATOR = new Parcelable.Creator<RealTimeGlucose>() {
        @Override
        public RealTimeGlucose createFromParcel(Parcel in) {
            return new RealTimeGlucose(in.readInt(), (DateTime) in.readSerializable());
        }

        @Override
        public RealTimeGlucose[] newArray(int size) {
            return new RealTimeGlucose[size];
        }
    };

    private final int recordNumber;
    private final DateTime timestampUTC;

    public RealTimeGlucose(int recordNumber) {
        this(recordNumber, null);
    }

    public RealTimeGlucose(int recordNumber, DateTime timestampUTC) {
        this.recordNumber = recordNumber;
        this.timestampUTC = timestampUTC;
    }

    public int getRecordNumber() {
        return recordNumber;
    }

    /** The reading's time in UTC; null when not known. */
    public DateTime getTimestampUTC() {
        return timestampUTC;
    }

    /** The reading's time in the device's time zone; null when not known. */
    public DateTime getTimestampLocal() {
        return timestampUTC == null ? null : timestampUTC.withZone(DateTimeZone.getDefault());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(recordNumber);
        dest.writeSerializable(timestampUTC);
    }
}
