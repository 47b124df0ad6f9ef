/*
 * Lets Java code call Kotlin's split and trim.
 */
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Kotlin's string split and trim, for Java callers.
 */
public final class StringTools {
    private StringTools() {
    }

    public static List<String> split(CharSequence text, char[] delimiters) {
        // Splits at any of the delimiters, matching case exactly; limit 0 puts no cap on the
        // number of parts.
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
