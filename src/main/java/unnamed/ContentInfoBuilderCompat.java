package unnamed;

import android.content.ClipData;

import androidx.core.view.ContentInfoCompat;

/** Content info from a clip and its source (ContentInfoCompat.SOURCE_*), set as fields. */
public class ContentInfoBuilderCompat implements ContentInfoBuilder {
    public ClipData clip;
    public int source;

    @Override
    public ContentInfoCompat build() {
        return new ContentInfoCompat.Builder(clip, source).build();
    }
}
