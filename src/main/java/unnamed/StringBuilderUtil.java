package unnamed;

/** Starts a StringBuilder with the given parts appended in order. */
public final class StringBuilderUtil {
    private StringBuilderUtil() {
    }

    public static StringBuilder build(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
