package unnamed;

import android.content.Context;
import android.net.Uri;

/** Tells the observers of a content Uri that its data changed. */
public final class UriChangeNotifier {
    private UriChangeNotifier() {
    }

    public static void notifyChanged(Context context, Object payload) {
        if (context != null && payload instanceof Uri) {
            context.getContentResolver().notifyChange((Uri) payload, null);
        }
    }
}
