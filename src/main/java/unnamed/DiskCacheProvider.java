package unnamed;

import com.bumptech.glide.load.engine.cache.DiskCache;

/**
 * Hands out the disk cache that a load reads from.
 */
public interface DiskCacheProvider {
    DiskCache getDiskCache();
}
