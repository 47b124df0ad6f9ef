package unnamed;

import android.os.Build;

/** Text checks. */
public final class ContextUtil {
    /** Hands out the platform's API level. */
    public static final StaticProvider provider = new StaticProvider(Build.VERSION.SDK_INT);

    private ContextUtil() {
    }

    /** True for a non-null, non-empty text. */
    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
