package unnamed;

import java.io.File;

/** Writes a loaded resource's data to a cache file (the image loader's encoder). */
public interface FileEncoder {
    boolean encode(Object data, File file, CodecOptions options);
}
