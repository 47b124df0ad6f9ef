package unnamed;

import java.util.Arrays;

/** Copies bytes into a message's byte value. */
public final class ProtoBytesFactory {
    private ProtoBytesFactory() {
    }

    public static ProtoBytes copyFrom(int offset, int length, byte[] bytes) {
        return new ProtoBytes(Arrays.copyOfRange(bytes, offset, offset + length));
    }
}
