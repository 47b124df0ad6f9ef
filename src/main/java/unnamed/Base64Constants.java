/*
 * Builds Jackson Base64Variant objects in a static initializer. One is a MIME variant with '='
 * padding and 76-character lines, exposed as MIME_VARIANT. The other is a URL-safe variant with no
 * padding and unlimited line length.
 */
package unnamed;

import com.fasterxml.jackson.core.Base64Variant;

public abstract class Base64Constants {
    /** Copy of the "MIME" variant built below. */
    public static final Base64Variant MIME_VARIANT;

    static {
        final char PADDING_CHAR = '=';
        Base64Variant mime = new Base64Variant("MIME", "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/",
                true, PADDING_CHAR, 76);
        // The copy constructor takes the alphabet and padding from mime, while the name and line
        // length are passed explicitly.
        MIME_VARIANT = new Base64Variant(mime, mime.getName(), mime.getMaxLineLength());
        StringBuilder base64 = new StringBuilder("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/");
        // URL-safe alphabet: '+' becomes '-' and '/' becomes '_'.
        base64.setCharAt(base64.indexOf("+"), '-');
        base64.setCharAt(base64.indexOf("/"), '_');

        final int maxLineLength = Integer.MAX_VALUE;
        new Base64Variant("MODIFIED-FOR-URL", base64.toString(),
                false, '\0', maxLineLength);
    }
}
