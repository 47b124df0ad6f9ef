package com.selrifen.skb;

/**
 * Turns the key box's enums into the codes of its native calls.
 */
public final class SkbEnumConverter {

    private SkbEnumConverter() {
    }

    public static int convert(final Cipher.PaddingType padding) {
        switch (padding) {
            case PKCS7:
                return 1;
            default:
                return 0;
        }
    }
}
