package unnamed;

/**
 * Small string and buffer helpers.
 */
public final class SerializationBuffers {
    private SerializationBuffers() {}

    /** The parts' texts joined, with "null" for a null part. */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
