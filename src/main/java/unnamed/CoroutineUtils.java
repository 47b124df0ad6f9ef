package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Helpers for coroutine bodies that work on a view model's context. */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    /** The activity behind a context, unwrapping context wrappers; null when there is none. */
    public static Activity resolve(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
