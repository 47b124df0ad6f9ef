package unnamed;

import java.nio.ByteBuffer;

/**
 * Static helpers for building serialized values.
 */
public final class SerializationBuffers {

    private SerializationBuffers() {
    }

    /**
     * A heap buffer of the given capacity that already holds the 8-byte header: the type code,
     * then the size, each a big-endian int32. The caller writes its fields after it.
     */
    public static ByteBuffer allocate(final int capacity, final int size, final int typeCode) {
        return ByteBuffer.allocate(capacity).putInt(typeCode).putInt(size);
    }

    /** The parts' texts joined, with "null" for a null part. */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** The 0-based index of an enum kept as its 1-based ordinal; 0 stands for null. */
    public static int toIndex(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }

    public static String concat2(String first, String second) {
        return first + second;
    }
}
