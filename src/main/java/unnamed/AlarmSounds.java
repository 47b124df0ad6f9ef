/*
 * Static helpers that build android.resource URIs for the raw alarm sounds, so a caller can hand a
 * sound to anything that plays a Uri. The package name must be the package whose resources hold
 * these ids.
 */
package unnamed;

import android.net.Uri;

import com.freestylelibre.app.ar.R;

/** The app's own alarm sounds, as resource URIs of the app's package. */
public final class AlarmSounds {
    private AlarmSounds() {
    }

    private static Uri sound(String packageName, int rawId) {
        return Uri.parse("android.resource://" + packageName + "/" + rawId);
    }

    public static Uri fixLowGlucoseSound(String packageName) {
        return sound(packageName, R.raw.alarm_fix_low_glucose);
    }

    public static Uri lowGlucoseSound(String packageName) {
        return sound(packageName, R.raw.alarm_low_glucose);
    }

    public static Uri highGlucoseSound(String packageName) {
        return sound(packageName, R.raw.alarm_high_glucose);
    }

    public static Uri signalLossSound(String packageName) {
        return sound(packageName, R.raw.alarm_signal_loss);
    }

    public static Uri alarmsUnavailableSound(String packageName) {
        return sound(packageName, R.raw.alarm_unavailable);
    }
}
