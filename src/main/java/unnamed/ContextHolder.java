package unnamed;

import android.content.Context;

/** A context and the payload (a content Uri) whose change ActionDispatcher kind 28 tells of. */
public final class ContextHolder {
    private final Context context;
    public final Object payload;

    public ContextHolder(Context context, Object payload) {
        this.context = context;
        this.payload = payload;
    }

    public Context getContext() {
        return context;
    }
}
