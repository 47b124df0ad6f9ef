package unnamed;

import android.content.Context;

/** A resource made from a context. */
public final class ContextResource {
    public final Context context;

    public ContextResource(Context context) {
        this.context = context;
    }
}
