package unnamed;

import java.nio.ByteBuffer;

/**
 * Reads fixed-size values at absolute positions of a byte buffer, in the buffer's byte order.
 */
public final class ByteReader {
    public final ByteBuffer buffer;

    public ByteReader(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public int getInt(int position) {
        return buffer.getInt(position);
    }

    public long getLong(int position) {
        return buffer.getLong(position);
    }

    /** A 32-bit word. */
    public int getWord(int position) {
        return buffer.getInt(position);
    }

    /** A 64-bit value that must fit an int. */
    public int getIntFromLong(int position) {
        return Math.toIntExact(buffer.getLong(position));
    }
}
