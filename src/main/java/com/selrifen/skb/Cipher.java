package com.selrifen.skb;

/**
 * Cipher settings of the key box.
 */
public class Cipher {

    /**
     * Padding of a block cipher's last block.
     */
    public enum PaddingType {
        NONE,
        PKCS7
    }
}
