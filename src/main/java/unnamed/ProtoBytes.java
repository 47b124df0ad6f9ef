package unnamed;

import java.util.Arrays;

/** An immutable run of bytes in a message. */
public final class ProtoBytes {
    private final byte[] bytes;

    ProtoBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(bytes, bytes.length);
    }
}
