package unnamed;

import android.content.ClipData;

/** Content info on Android 12 and later, given clip and source at once. */
public final class ContentInfoBuilderApi31 extends ContentInfoBuilderCompat {
    public ContentInfoBuilderApi31(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }
}
