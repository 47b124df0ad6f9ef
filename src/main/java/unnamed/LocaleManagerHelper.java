package unnamed;

import android.app.LocaleManager;
import android.os.LocaleList;

/** Calls on the platform's LocaleManager (API 33+), handed in as the "locale" system service. */
public final class LocaleManagerHelper {
    private LocaleManagerHelper() {
    }

    public static LocaleList getApplicationLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setApplicationLocales(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
