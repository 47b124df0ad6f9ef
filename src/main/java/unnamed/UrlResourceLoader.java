/*
 * Turns each GlideUrl into Glide load data fetched over HTTP with a 2.5 s timeout, reusing the
 * first equal URL stored in the owner's bounded cache.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

/** Loads a URL's stream, keeping each URL once in the owner's cache (a MultiDelegate built with 11). */
public final class UrlResourceLoader implements ModelLoader<GlideUrl, InputStream> {
    private static final int TIMEOUT_MS = 2500;
    public final MultiDelegate owner;

    public UrlResourceLoader(MultiDelegate owner) {
        this.owner = owner;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        BoundedCache cache = (BoundedCache) owner.target;
        GlideUrl url;
        // Look-up and insert share one lock on the cache, so two threads with equal URLs end up
        // with the same stored instance.
        synchronized (cache) {
            url = (GlideUrl) cache.get(model);
            if (url == null) {
                cache.put(model, model);
                url = model;
            }
        }
        return new LoadData<>(url, new HttpUrlFetcher(url, TIMEOUT_MS));
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Every GlideUrl is accepted.
        return true;
    }
}
