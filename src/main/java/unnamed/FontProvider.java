/*
 * Opens a content Uri through the content resolver and maps the whole file read-only; a null
 * descriptor or any exception gives null.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/** Maps a font file that a font provider serves into memory; null when it can't be opened. */
public final class FontProvider {
    private FontProvider() {
    }

    public static MappedByteBuffer mapFont(Context context, Uri uri) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r")) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = in.getChannel();
                // The mapping stays valid after the try blocks close the channel and the
                // descriptor, so the buffer can be returned.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (Exception e) {
            // Exceptions from opening, mapping or closing all end here.
            return null;
        }
    }
}
