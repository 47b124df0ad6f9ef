package unnamed;

import android.content.Context;

/**
 * Stand-in for the sensor SDK's licence check (a licence server): it always refuses, so the
 * invalid-licence dialog is shown. Nothing can make it pass.
 */
public final class SensorLicense {
    private SensorLicense() {
    }

    public static boolean check(Context context) {
        AppLog.warn("Sensor licence check: no licence server here, refused");
        return false;
    }
}
