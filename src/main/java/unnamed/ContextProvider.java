package unnamed;

import android.content.Context;

/** Hands out the context it was given. */
public final class ContextProvider implements DependencyProvider {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return context;
    }
}
