package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvodor.app.types.GlucoseState;

/** One glucose value from the sensor, in mg/dL. */
public final class SensorGlucose implements Parcelable {
    public static final Parcelable.Creator<SensorGlucose> CREATOR = new Parcelable.Creator<SensorGlucose>() {
        @Override
        public SensorGlucose createFromParcel(Parcel in) {
            return new SensorGlucose(in.readDouble());
        }

        @Override
        public SensorGlucose[] newArray(int size) {
            return new SensorGlucose[size];
        }
    };

    private final double glucoseValue;

    public SensorGlucose(double glucoseValue) {
        this.glucoseValue = glucoseValue;
    }

    public double getGlucoseValue() {
        return glucoseValue;
    }

    /** A value the sensor cannot measure (LO or HI) is to be checked with a blood glucose meter. */
    public boolean needsBgCheck() {
        return GlucoseState.of(glucoseValue).isOutOfRange();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(glucoseValue);
    }
}
