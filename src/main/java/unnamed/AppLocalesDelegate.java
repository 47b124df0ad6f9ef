package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

/** A live delegate with the context whose LocaleManager holds the app locales; it registers itself. */
public class AppLocalesDelegate extends AppLocalesStore {
    public final Context context;

    public AppLocalesDelegate(Context context) {
        this.context = context;
        activeDelegates.add(new WeakReference<>(this));
    }
}
