package unnamed;

/**
 * String concatenation helpers.
 */
public final class TagUtil {
    private TagUtil() {
    }

    /** first + a + second + b. */
    public static String format(String first, String second, int a, int b) {
        return first + a + second + b;
    }

    /** prefix followed by the tag. */
    public static String concatTag(Object tag, String prefix) {
        return prefix + tag;
    }
}
