package unnamed;

import android.os.LocaleList;

/** The platform's LocaleList inside a LocaleListHolder. */
public final class PlatformLocaleList {
    public final LocaleList localeList;

    public PlatformLocaleList(LocaleList localeList) {
        this.localeList = localeList;
    }
}
