package unnamed;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The app-locale state that AppCompat 1.6 keeps on its delegates; the served AppCompat 1.2.0 has
 * none of it: the live delegates, the locales the app asked for below API 33, and whether the
 * stored locales were synced to the platform.
 */
public abstract class AppLocalesStore {
    public static final Set<WeakReference<AppLocalesStore>> activeDelegates = new CopyOnWriteArraySet<>();
    public static LocaleListHolder requestedLocales;
    public static volatile boolean localesSynced;
}
