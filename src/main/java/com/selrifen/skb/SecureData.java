package com.selrifen.skb;

/**
 * Secret data kept by the key box's native code; this side holds its handle.
 */
public class SecureData {

    private final long nativeObj;

    public SecureData(final long nativeObj) {
        this.nativeObj = nativeObj;
    }

    public long getNativeObj() {
        return nativeObj;
    }
}
