package unnamed;

import android.content.Context;

/**
 * Resource transformation that also serves as a cache key.
 */
public interface BitmapTransform extends CacheKey {
    public abstract Resource transform(Context context, Resource resource, int newWidth, int newHeight);
}
