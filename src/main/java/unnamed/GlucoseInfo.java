/*
 * Carries an alarm's reading across a Parcel and formats it for display. writeToParcel and CREATOR
 * use the same order: glucose, then trend ordinal, then timestamp. unit is not parceled, so it
 * starts as mg/dL and changes only when attachRepository copies the user's unit. getGlucoseState
 * decides whether formatGlucose shows LO, HI or the number.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spanned;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TrendArrow;
import com.freestylelibre.app.ar.R;
import com.torvodor.app.types.GlucoseState;
import com.torvodor.app.types.GlucoseUnit;

import java.util.Locale;

/**
 * The reading that raised an alarm, handed to the alarm service in its intent. The unit is not
 * sent: it is the user's, taken from the repository once attached.
 */
public final class GlucoseInfo implements Parcelable {
    public static final Parcelable.Creator<GlucoseInfo> CREATOR = new Parcelable.Creator<GlucoseInfo>() {
        @Override
        public GlucoseInfo createFromParcel(Parcel in) {
            SensorGlucose glucose = SensorGlucose.CREATOR.createFromParcel(in);
            // The arrow comes back by its ordinal, so both sides need the same TrendArrow order,
            // and the reads must follow the write order.
            return new GlucoseInfo(glucose, TrendArrow.values()[in.readInt()], in.readLong());
        }

        @Override
        public GlucoseInfo[] newArray(int size) {
            return new GlucoseInfo[size];
        }
    };

    public final SensorGlucose sensorGlucose;
    public final TrendArrow trendArrow;
    public final long timestamp;
    public GlucoseUnit unit = GlucoseUnit.MG_PER_DECILITER;

    public GlucoseInfo(SensorGlucose sensorGlucose, TrendArrow trendArrow, long timestamp) {
        this.sensorGlucose = sensorGlucose;
        this.trendArrow = trendArrow;
        this.timestamp = timestamp;
    }

    public void attachRepository(GlucoseRepository repository) {
        unit = repository.getGlucoseUnit();
    }

    public GlucoseState getGlucoseState() {
        return GlucoseState.of(sensorGlucose.getGlucoseValue());
    }

    /** The value in the user's unit, bold; LO or HI when the sensor cannot measure it. */
    public Spanned formatGlucose(Context context, GlucoseState state) {
        String text;
        // A LOW or HIGH state shows a fixed text instead of a number; any other state formats the
        // stored value in the current unit.
        switch (state) {
            case LOW:
                text = context.getString(R.string.glucose_lo);
                break;
            case HIGH:
                text = context.getString(R.string.glucose_hi);
                break;
            default:
                text = formatValue(sensorGlucose.getGlucoseValue(), unit);
                break;
        }
        return SpannableFactory.create(1, text);
    }

    /** mg/dL as a whole number, mmol/L with one decimal. */
    public static String formatValue(double mgdl, GlucoseUnit unit) {
        if (unit == GlucoseUnit.MG_PER_DECILITER) {
            // Math.round rounds half up, so 100.5 gives 101.
            return String.valueOf(Math.round(mgdl));
        }
        // Divides by 18.0 and uses the default locale's decimal sign, so 180 gives 10.0, or 10,0
        // in a locale that writes decimals with a comma.
        return String.format(Locale.getDefault(), "%.1f", mgdl / 18.0);
    }

    @Override
    public String toString() {
        // Prints the stored value with an mg/dL label, whatever unit is set.
        return "GlucoseInfo{" + sensorGlucose.getGlucoseValue() + " mg/dL, " + trendArrow + ", " + timestamp + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        sensorGlucose.writeToParcel(dest, flags);
        dest.writeInt(trendArrow.ordinal());
        dest.writeLong(timestamp);
    }
}
