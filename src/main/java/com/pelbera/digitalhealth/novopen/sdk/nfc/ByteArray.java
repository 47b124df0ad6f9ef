/*
 * Wraps a byte array so callers can't change it: the constructor and toByteArray clone, and append
 * and slice build new instances. Numeric reads wrap the data in a fresh ByteBuffer, whose default
 * order gives big-endian values at absolute offsets.
 */
package com.pelbera.digitalhealth.novopen.sdk.nfc;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

/**
 * An immutable run of bytes. Multi-byte values are big-endian; reading past the end throws
 * IndexOutOfBoundsException.
 */
public final class ByteArray implements Serializable {

    public static final long serialVersionUID = 1L;

    private final byte[] data;

    public ByteArray(final byte[] data) {
        // Cloning means later changes to the caller's array don't reach this value.
        this.data = data.clone();
    }

    public static ByteArray empty() {
        return new ByteArray(new byte[0]);
    }

    /**
     * @param bytes the bytes, each given by its low eight bits
     */
    public static ByteArray of(final int... bytes) {
        final byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // The cast keeps the low eight bits, so of(0x1FF) and of(-1) both give the byte FF.
            data[i] = (byte) bytes[i];
        }
        return new ByteArray(data);
    }

    public ByteArray append(final ByteArray other) {
        // copyOf zero-pads to the joined length, and arraycopy then fills that tail; [01 02]
        // append [03] gives [01 02 03].
        final byte[] joined = Arrays.copyOf(data, data.length + other.data.length);
        System.arraycopy(other.data, 0, joined, data.length, other.data.length);
        return new ByteArray(joined);
    }

    public int size() {
        return data.length;
    }

    public int getInt(final int offset) {
        return ByteBuffer.wrap(data).getInt(offset);
    }

    public short getShort(final int offset) {
        return ByteBuffer.wrap(data).getShort(offset);
    }

    public int readUnsignedShort(final int offset) {
        // Masking undoes sign extension: bytes FF FE read as short -2, and -2 & 0xFFFF is 65534.
        return getShort(offset) & 0xFFFF;
    }

    /**
     * @return the whole run read as one unsigned big-endian number (its last four bytes when longer)
     */
    public int toInt() {
        int value = 0;
        for (final byte b : data) {
            // Each step moves earlier bytes up one place: for 01 02 the value goes 0x01, then
            // 0x0102 = 258. An empty run gives 0.
            value = value << 8 | b & 0xFF;
        }
        return value;
    }

    public ByteArray slice(final int from, final int toExclusive) {
        // Throws when from is negative, from exceeds toExclusive, or toExclusive exceeds the size;
        // equal bounds give an empty run.
        Objects.checkFromToIndex(from, toExclusive, data.length);
        return new ByteArray(Arrays.copyOfRange(data, from, toExclusive));
    }

    public ByteArray subArray(final int from) {
        return slice(from, data.length);
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    public String toHexString() {
        final StringBuilder hex = new StringBuilder(data.length * 2);
        for (final byte b : data) {
            // %02X pads to two upper-case digits and formats a byte as unsigned, so -1 prints FF.
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    @Override
    public boolean equals(final Object obj) {
        // Compares contents, matching hashCode, so equal runs can serve as map keys.
        return obj instanceof ByteArray && Arrays.equals(data, ((ByteArray) obj).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return "ByteArray{" + toHexString() + '}';
    }
}
