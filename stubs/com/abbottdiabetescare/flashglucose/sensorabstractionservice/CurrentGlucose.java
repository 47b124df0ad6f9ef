// Stand-in for the glucose sensor service SDK (not served by any registry): a current glucose
// reading, by its record number and time.
package com.abbottdiabetescare.flashglucose.sensorabstractionservice;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrentGlucose<T> implements Parcelable {
    public static final Parcelable.Creator<CurrentGlucose> CREATOR = new Parcelable.Creator<CurrentGlucose>() {
        @Override
        public CurrentGlucose createFromParcel(Parcel in) {
            int recordNumber = in.readInt();
            return new CurrentGlucose<>(recordNumber, in.readValue(CurrentGlucose.class.getClassLoader()));
        }

        @Override
        public CurrentGlucose[] newArray(int size) {
            return new CurrentGlucose[size];
        }
    };

    private final int recordNumber;
    private final T timestampUTC;

    public CurrentGlucose(int recordNumber, T timestampUTC) {
        this.recordNumber = recordNumber;
        this.timestampUTC = timestampUTC;
    }

    public int getRecordNumber() {
        return recordNumber;
    }

    public T getTimestampUTC() {
        return timestampUTC;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(recordNumber);
        dest.writeValue(timestampUTC);
    }
}
