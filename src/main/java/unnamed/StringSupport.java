package unnamed;

/** Names of enums kept as their 1-based ordinal. */
public final class StringSupport {
    private StringSupport() {
    }

    /** The connection protocol's name (1 HTTPS, 2 HTTP); "null" for any other value. */
    public static String enumName(int value) {
        return value == 1 ? "HTTPS" : value == 2 ? "HTTP" : "null";
    }
}
