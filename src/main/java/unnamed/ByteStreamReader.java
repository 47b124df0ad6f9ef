package unnamed;

import com.pelbera.digitalhealth.novopen.sdk.nfc.ByteArray;

/**
 * A cursor over a ByteArray: reads big-endian 16-bit values and runs of bytes from
 * {@link #position} on, and moves past them.
 */
public class ByteStreamReader {

    public int position;

    private final ByteArray data;

    /**
     * @param kind 3, the byte cursor (the only kind its callers make)
     */
    public ByteStreamReader(final int position, final int kind, final ByteArray data) {
        this.position = position;
        this.data = data;
    }

    public int read() {
        return readUnsignedShort();
    }

    public int readUnsignedShort() {
        final int value = data.readUnsignedShort(position);
        position += 2;
        return value;
    }

    public ByteArray readBytes(final int count) {
        final ByteArray bytes = data.slice(position, position + count);
        position += count;
        return bytes;
    }
}
