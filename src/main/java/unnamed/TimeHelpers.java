package unnamed;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimeOsFunctions;

import org.joda.time.DateTime;

/** The current time, from the sensor SDK's clock when there is one. */
public final class TimeHelpers {
    private TimeHelpers() {}

    public static DateTime now(TimeOsFunctions osFunctions) {
        return osFunctions == null ? DateTime.now() : new DateTime(osFunctions.currentTimeMillis());
    }
}
