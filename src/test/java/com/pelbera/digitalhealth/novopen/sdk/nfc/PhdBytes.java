package com.pelbera.digitalhealth.novopen.sdk.nfc;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Builds pen messages for tests: IEEE 11073-20601 APDUs (big-endian) in a PHD NDEF record.
 */
public final class PhdBytes {

    private PhdBytes() {
    }

    /** An Integer is a u16, a Long a u32, a String its ASCII bytes, a byte[] itself. */
    public static byte[] bytes(final Object... parts) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (final Object part : parts) {
            if (part instanceof Integer) {
                out.write((Integer) part >> 8);
                out.write((Integer) part);
            } else if (part instanceof Long) {
                out.writeBytes(bytes((int) ((Long) part >> 16), (int) (long) (Long) part));
            } else if (part instanceof String) {
                out.writeBytes(((String) part).getBytes(StandardCharsets.US_ASCII));
            } else {
                out.writeBytes((byte[]) part);
            }
        }
        return out.toByteArray();
    }

    /** An attribute: id, length, value. */
    public static byte[] attr(final int id, final Object... value) {
        final byte[] v = bytes(value);
        return bytes(id, v.length, v);
    }

    /** A list: count, length, then the items. */
    public static byte[] list(final byte[]... items) {
        final byte[] body = bytes((Object[]) items);
        return bytes(items.length, body.length, body);
    }

    /** Product specification entries (spec type 1, 2, ...) with these texts. */
    public static byte[] prodSpec(final String... texts) {
        final byte[][] entries = new byte[texts.length][];
        for (int i = 0; i < texts.length; i++) {
            entries[i] = bytes(i + 1, 0, texts[i].length(), texts[i]);
        }
        return list(entries);
    }

    /**
     * A PRST APDU (E7 00, length, octet-string length) around invoke id, choice and the body,
     * as the payload of a short NDEF record of type "PHD" after the PHD header byte 0x81.
     */
    public static ByteArray message(final int invokeId, final int choice, final byte[] body) {
        final byte[] data = bytes(invokeId, choice, body.length, body);
        final byte[] apdu = bytes(0xE700, data.length + 2, data.length, data);
        return new ByteArray(bytes(new byte[] {(byte) 0xD1, 3, (byte) (apdu.length + 1)}, "PHD", new byte[] {(byte) 0x81}, apdu));
    }
}
