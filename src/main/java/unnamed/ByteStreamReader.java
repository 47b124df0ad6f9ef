package unnamed;

import android.nfc.tech.TagTechnology;

import com.pelbera.digitalhealth.novopen.sdk.nfc.ByteArray;

/**
 * Kind 3: a cursor over a ByteArray: reads big-endian 16-bit values and runs of bytes from
 * {@link #position} on, and moves past them. The NFC kind: a session with a pen's tag, which
 * keeps the PHD message counter of the last message read.
 */
public class ByteStreamReader {

    public int position;

    private final ByteArray data;

    public TagTechnology tag;

    public int messageCount;

    public ByteStreamReader(final TagTechnology tag) {
        this.data = null;
        this.tag = tag;
    }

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
