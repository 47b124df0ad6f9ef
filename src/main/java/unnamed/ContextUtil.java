package unnamed;

/**
 * Small checks on values handed around the app.
 */
public final class ContextUtil {
    private ContextUtil() {}

    /** True for a string with at least one character. */
    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
