// Stand-in for the glucose sensor service SDK (not served by any registry): a real-time glucose
// reading, by its record number.
package com.abbottdiabetescare.flashglucose.sensorabstractionservice;

import android.os.Parcel;
import android.os.Parcelable;

public class RealTimeGlucose implements Parcelable {
    public static final Parcelable.Creator<RealTimeGlucose> CREATOR = new Parcelable.Creator<RealTimeGlucose>() {
        @Override
        public RealTimeGlucose createFromParcel(Parcel in) {
            return new RealTimeGlucose(in.readInt());
        }

        @Override
        public RealTimeGlucose[] newArray(int size) {
            return new RealTimeGlucose[size];
        }
    };

    private final int recordNumber;

    public RealTimeGlucose(int recordNumber) {
        this.recordNumber = recordNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(recordNumber);
    }
}
