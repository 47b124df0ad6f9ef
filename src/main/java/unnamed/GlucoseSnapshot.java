package unnamed;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose;

/** A scan's current reading and the latest real-time reading, either of which may be absent. */
public final class GlucoseSnapshot {
    public final CurrentGlucose currentGlucose;
    public final RealTimeGlucose realTimeGlucose;

    public GlucoseSnapshot(CurrentGlucose currentGlucose, RealTimeGlucose realTimeGlucose) {
        this.currentGlucose = currentGlucose;
        this.realTimeGlucose = realTimeGlucose;
    }
}
