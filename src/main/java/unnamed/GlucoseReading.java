package unnamed;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose;

import org.joda.time.DateTime;

/**
 * A reading on the glucose graph: its real-time glucose at timestampUTC, and the current glucose
 * (a scan) that may belong to it.
 */
public final class GlucoseReading {
    public final RealTimeGlucose realtimeGlucose;
    public final CurrentGlucose currentGlucose;
    private final DateTime timestampUTC;

    public GlucoseReading(RealTimeGlucose realtimeGlucose, CurrentGlucose currentGlucose, DateTime timestampUTC) {
        this.realtimeGlucose = realtimeGlucose;
        this.currentGlucose = currentGlucose;
        this.timestampUTC = timestampUTC;
    }

    public DateTime getTimestampUTC() {
        return timestampUTC;
    }

    /** True when there is a current glucose at or after the real-time reading. */
    public boolean isCurrentGlucoseNewest() {
        return currentGlucose != null && timestampUTC != null
                && !((DateTime) currentGlucose.getTimestampUTC()).isBefore(timestampUTC);
    }
}
