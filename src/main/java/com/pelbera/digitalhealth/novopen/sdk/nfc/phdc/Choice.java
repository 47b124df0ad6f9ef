package com.pelbera.digitalhealth.novopen.sdk.nfc.phdc;

import java.io.Serializable;

/**
 * The choice of a data APDU: its message type code and the length that follows it.
 */
public class Choice implements Serializable {

    public static final long serialVersionUID = 1L;

    private final int code;

    private final int length;

    public Choice(final int code, final int length) {
        this.code = code;
        this.length = length;
    }

    @Override
    public final boolean equals(final Object obj) {
        return obj instanceof Choice && code == ((Choice) obj).code && length == ((Choice) obj).length;
    }

    @Override
    public final int hashCode() {
        return 31 * code + length;
    }

    @Override
    public final String toString() {
        return "Choice{code=" + code + ", length=" + length + '}';
    }
}
