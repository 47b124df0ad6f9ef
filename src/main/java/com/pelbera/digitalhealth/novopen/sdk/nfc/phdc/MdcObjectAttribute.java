/*
 * Pairs an attribute's type with its raw value bytes and compares attributes by both.
 */
package com.pelbera.digitalhealth.novopen.sdk.nfc.phdc;

import com.pelbera.digitalhealth.novopen.sdk.nfc.ByteArray;

import java.io.Serializable;
import java.util.Objects;

/**
 * One attribute of an object: its type and its value bytes.
 */
public class MdcObjectAttribute implements Serializable {

    public static final long serialVersionUID = 1L;

    private final MdcPartObj type;

    private final ByteArray value;

    public MdcObjectAttribute(final MdcPartObj type, final ByteArray value) {
        this.type = type;
        this.value = value;
    }

    public final MdcPartObj getType() {
        return type;
    }

    public final ByteArray getValue() {
        return value;
    }

    @Override
    public final boolean equals(final Object obj) {
        // type is compared by identity, which is enough for enum constants; a null value throws
        // NullPointerException here, while hashCode's Objects.hash accepts nulls.
        return obj instanceof MdcObjectAttribute && type == ((MdcObjectAttribute) obj).type
                && value.equals(((MdcObjectAttribute) obj).value);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(type, value);
    }

    @Override
    public final String toString() {
        // The value prints as upper-case hex, two digits per byte.
        return "MdcObjectAttribute{type=" + type + ", value=" + value.toHexString() + '}';
    }
}
