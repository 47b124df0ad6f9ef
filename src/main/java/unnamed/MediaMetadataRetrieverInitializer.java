package unnamed;

import android.media.MediaMetadataRetriever;

/**
 * Points a MediaMetadataRetriever at a video source (a file descriptor, an asset, a URI...).
 */
public interface MediaMetadataRetrieverInitializer {
    void initialize(MediaMetadataRetriever retriever, Object source);
}
