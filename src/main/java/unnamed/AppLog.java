package unnamed;

import android.util.Log;

/**
 * The app's logger. Minimal for now: the levels the data classes call, written to the Android log.
 */
public final class AppLog {
    private static final String TAG = "App";

    private AppLog() {}

    public static void log(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void info(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void error(Throwable t, String message, Object... args) {
        Log.e(TAG, format(message, args), t);
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void logFormatted(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void error(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }

    public static void logThrowable(Throwable t, String message) {
        Log.e(TAG, message, t);
    }

    private static String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(message, args);
    }
}
