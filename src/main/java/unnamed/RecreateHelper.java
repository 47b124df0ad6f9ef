/*
 * Looks up framework members by reflection once, during class initialization, and keeps them in
 * static fields. Each lookup turns any failure into null, so callers must check for null. Static
 * fields initialize in textual order: activityThreadClass is set before the method lookups that
 * depend on it.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The framework members that recreating an activity below API 28 reaches through reflection;
 * each is null where the platform lacks it.
 */
public final class RecreateHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This must stay above the method fields, because methodOf reads it while they initialize.
     */
    public static final Class<?> activityThreadClass = classOf("android.app.ActivityThread");
    /**
     * getDeclaredField searches Activity itself only, not its superclasses.
     */
    public static final Field mainThreadField = fieldOf("mMainThread");
    public static final Field activityTokenField = fieldOf("mToken");
    public static final Method performStopMethod = methodOf("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method performStopLegacyMethod = methodOf("performStopActivity", IBinder.class, boolean.class);
    /**
     * Looked up only on API 26 and 27; on any other level it is null, with no lookup made.
     */
    public static final Method relaunchMethod = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
            ? methodOf("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class, boolean.class,
                    Configuration.class, Configuration.class, boolean.class, boolean.class)
            : null;

    private RecreateHelper() {
    }

    private static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field fieldOf(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method methodOf(String name, Class<?>... parameters) {
        try {
            // When activityThreadClass is null, this throws NullPointerException; the catch turns
            // that into null.
            Method method = activityThreadClass.getDeclaredMethod(name, parameters);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
