/*
 * Joins three strings in order; a null part appears as "null".
 */
package unnamed;

/**
 * Joins strings.
 */
public final class TextConcat {
    private TextConcat() {
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
