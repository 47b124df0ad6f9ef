package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.Sensor;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimestampType;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.SAS;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/** The selected sensor's current readings, and the unit the user shows them in. */
public final class GlucoseRepository {
    public final Context context;
    public final SAS sas;

    public GlucoseRepository(Context context, SAS sas) {
        this.context = context;
        this.sas = sas;
    }

    public GlucoseUnit getGlucoseUnit() {
        SharedPreferences prefs = AppPreferences.getPreferences(context, false);
        String unit = prefs == null ? null : prefs.getString("KEY_GLUCOSE_UNITS_V2", null);
        return unit == null ? GlucoseUnit.MG_PER_DECILITER : GlucoseUnit.deserializeStringValue(unit);
    }

    /** The selected sensor's current readings from start to end, oldest first; none without a sensor. */
    public List<CurrentGlucose<DateTime>> readings(DateTime start, DateTime end) {
        Sensor sensor = sas.getCurrentlySelectedSensor();
        return sensor == null ? new ArrayList<>()
                : sas.getCurrentGlucoseReadings(sensor.getUser(), start, end, TimestampType.UTC);
    }

    /** The newest reading at or after since, or null when the sensor sent none. */
    public GlucoseInfo latest(long since, long now) {
        List<CurrentGlucose<DateTime>> readings = readings(new DateTime(since), new DateTime(now));
        if (readings.isEmpty()) {
            return null;
        }
        CurrentGlucose<DateTime> newest = readings.get(readings.size() - 1);
        GlucoseInfo info = new GlucoseInfo(new SensorGlucose(newest.getGlucoseValue()), newest.getTrendArrow(),
                newest.getTimestampUTC().getMillis());
        info.attachRepository(this);
        return info;
    }
}
