package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

/** Keeps the ContextResource that CacheLoader makes once from the context. */
public final class ResourceHolder {
    public WeakReference<Context> contextRef;
    public ContextResource resource;
}
