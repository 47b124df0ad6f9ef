package unnamed;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

/** An emoji font and its emoji metadata (the font's "Emji" metadata). */
public final class EmojiMetadataRepo {
    public final Typeface typeface;
    public final ByteBuffer metadata;

    public EmojiMetadataRepo(Typeface typeface, ByteBuffer metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
