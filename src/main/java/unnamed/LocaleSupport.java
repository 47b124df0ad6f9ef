package unnamed;

import android.os.Build;

/**
 * Whether app locales live in the platform's LocaleManager (API 33+). Core 1.6.0's
 * BuildCompat.isAtLeastT only knows the "T" preview, so it is false on released API 33+.
 */
public final class LocaleSupport {
    private LocaleSupport() {
    }

    public static boolean usesLocaleManager() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
