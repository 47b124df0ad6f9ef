package unnamed;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.LoadPath;

/**
 * What one load asks for (size, options, priority, signature) and where it finds its loaders,
 * decoders and disk cache.
 */
public final class FetchHelper {
    public GlideContext context;
    public DiskCacheProvider diskCacheProvider;
    public Key signature;
    public int width;
    public int height;
    public Options options;
    public Priority priority;
    public Class resourceClass;
    public Class transcodeClass;

    /** The decode path from the given data class to the requested result, or null if none. */
    public LoadPath getLoadPath(Class dataClass) {
        return context.getRegistry().getLoadPath(dataClass, resourceClass, transcodeClass);
    }
}
