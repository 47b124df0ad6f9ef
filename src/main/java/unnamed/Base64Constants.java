package unnamed;

/**
 * Holds only static Base64 variants and is abstract, so it is never instantiated.
 */
public abstract class Base64Constants {
    /** Copy of the "MIME" variant built below. */
    public static final eg MIME_VARIANT;

    static {
        final char PADDING_CHAR = '=';
        // Standard alphabet with '=' padding. 76 is the MIME line length limit.
        eg mime = new eg("MIME", "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/",
                true, PADDING_CHAR, 76);
        // The public field holds a copy built from mime, not mime itself.
        MIME_VARIANT = new eg(mime);
        // The tables of the MIME variant are copied into local arrays that are not used further.
        {
            int[] base64 = new int[128];
            char[] encodeBase64Chars = new char[64];
            byte[] encodeBase64Bytes = new byte[64];
            final byte[] base64Bytes = mime.c;
            System.arraycopy(base64Bytes, 0, encodeBase64Bytes, 0, base64Bytes.length);
            final char[] base64Chars = mime.b;
            System.arraycopy(base64Chars, 0, encodeBase64Chars, 0, base64Chars.length);
            final int[] base64Ints = mime.a;
            System.arraycopy(base64Ints, 0, base64, 0, base64Ints.length);
        }
        // The alphabet stays 64 characters long because only two characters are swapped.
        StringBuilder base64 = new StringBuilder("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/");
        // URL-safe alphabet: '+' becomes '-' and '/' becomes '_'.
        base64.setCharAt(base64.indexOf("+"), '-');
        base64.setCharAt(base64.indexOf("/"), '_');

        final int maxLineLength = Integer.MAX_VALUE;
        new eg("MODIFIED-FOR-URL", base64.toString(),
                false, '\0', maxLineLength);
    }
}
