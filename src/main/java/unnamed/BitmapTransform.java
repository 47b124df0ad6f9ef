/*
 * A Glide cache Key whose transform maps a Resource to a new one for a given width and height.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public interface BitmapTransform extends Key {
    public abstract Resource transform(Context context, Resource resource, int newWidth, int newHeight);
}
