package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Finds the emoji metadata in an OpenType font: the "Emji" entry of its "meta" table. Stand-in
 * for the emoji library's reader (not served here): it gives the entry's bytes, undecoded.
 */
public final class MetadataReader {
    private static final int META_TAG = 0x6d657461; // "meta"
    private static final int EMJI_TAG = 0x456d6a69; // "Emji"

    private MetadataReader() {
    }

    public static ByteBuffer read(ByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        int tableCount = buffer.getShort(4) & 0xffff;
        for (int i = 0; i < tableCount; i++) {
            int record = 12 + 16 * i;
            if (buffer.getInt(record) == META_TAG) {
                int meta = buffer.getInt(record + 8);
                int mapCount = buffer.getInt(meta + 12);
                for (int j = 0; j < mapCount; j++) {
                    int map = meta + 16 + 12 * j;
                    if (buffer.getInt(map) == EMJI_TAG) {
                        buffer.position(meta + buffer.getInt(map + 4));
                        buffer.limit(buffer.position() + buffer.getInt(map + 8));
                        return buffer.slice();
                    }
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
