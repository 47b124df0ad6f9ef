/*
 * Static wrappers around two Android calls that both need API level 30.
 */
package unnamed;

import android.app.ActivityManager;
import android.location.LocationManager;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public abstract class PlatformApis {
    public static List getProcessExitReasons(ActivityManager am) {
        // Null package, pid 0 and maximum 0 ask for every recorded exit of the calling package.
        return am.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void requestCurrentLocation(LocationManager lm, String provider, Executor executor, Consumer consumer) {
        // No cancellation signal is passed, so this request cannot be cancelled; the consumer runs
        // on the given executor.
        lm.getCurrentLocation(provider, null, executor, consumer);
    }
}
