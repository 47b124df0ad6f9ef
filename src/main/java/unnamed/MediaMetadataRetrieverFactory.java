package unnamed;

import android.media.MediaMetadataRetriever;

/**
 * Makes the MediaMetadataRetriever that a video frame is read with.
 */
public final class MediaMetadataRetrieverFactory {
    public MediaMetadataRetriever build() {
        return new MediaMetadataRetriever();
    }
}
