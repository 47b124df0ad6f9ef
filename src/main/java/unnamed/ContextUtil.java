package unnamed;

/** Text checks. */
public final class ContextUtil {
    private ContextUtil() {
    }

    /** True for a non-null, non-empty text. */
    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
