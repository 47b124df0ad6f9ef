package unnamed;

import android.os.Build;

/** The phone's model and system version, as the sensor service records them. */
public final class DeviceVersionProvider {
    public String getModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
