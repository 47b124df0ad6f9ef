package unnamed;

import android.os.LocaleList;

/** A list of locales as AppCompat's app-locale code keeps it (core's LocaleListCompat wraps it privately). */
public final class LocaleListHolder {
    public static final LocaleListHolder EMPTY = new LocaleListHolder(new PlatformLocaleList(LocaleList.getEmptyLocaleList()));

    public final PlatformLocaleList wrapper;

    public LocaleListHolder(PlatformLocaleList wrapper) {
        this.wrapper = wrapper;
    }
}
