/*
 * Compares each parameter class's serialize() output with an independently built blob, and checks
 * that null byte-array fields are written as zero-length ones. Fields appear in constructor
 * argument order, and each class is written under its own type number.
 */
package com.selrifen.skb.parameters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.selrifen.skb.Cipher;
import com.selrifen.skb.SecureData;

import org.junit.Test;

import java.nio.ByteBuffer;

public class ParametersSerializeTest {

    private static final byte[] A = {1, 2, 3};
    private static final byte[] B = {4, 5, 6, 7, 8};
    private static final byte[] IV = new byte[16];

    /**
     * Header (type, then total size, int32 big-endian), then each field: a byte[] (or null, as
     * empty) with its int32 length first, an Integer as int32, a Long as int64.
     */
    private static byte[] blob(final int type, final Object... fields) {
        // The size counts the 8-byte header too. For example, blob(3, A, B) is 8 + (4 + 3) + (4 +
        // 5) = 24 bytes, and the header's size field holds that same 24.
        int size = 8;
        for (final Object field : fields) {
            // A null field counts as a bare 4-byte length, so six nulls make 8 + 6 × 4 = 32, the
            // length asserted in nullFieldsGoOutAsEmpty.
            size += field instanceof Integer ? 4 : field instanceof Long ? 8 : 4 + (field == null ? 0 : ((byte[]) field).length);
        }
        final ByteBuffer out = ByteBuffer.allocate(size).putInt(type).putInt(size);
        for (final Object field : fields) {
            if (field instanceof Integer) {
                out.putInt((Integer) field);
            } else if (field instanceof Long) {
                out.putLong((Long) field);
            } else {
                final byte[] bytes = field == null ? new byte[0] : (byte[]) field;
                out.putInt(bytes.length).put(bytes);
            }
        }
        return out.array();
    }

    @Test
    public void eachParameterClassSerializesHeaderAndFields() {
        assertArrayEquals(blob(3, A, B), new Sha2DerivationParameters(A, B).serialize());
        assertArrayEquals(blob(6, A, B, 32), new Nist800108KdfDerivationParameters(A, B, 32).serialize());
        // Arguments B, A come out in that order, so the output follows constructor order rather
        // than field contents.
        assertArrayEquals(blob(7, B, A, 64), new HkdfDerivationParameters(B, A, 64).serialize());
        assertArrayEquals(blob(17, 2048, 65537), new RsaParameters(2048, 65537).serialize());
        assertArrayEquals(blob(20, IV), new BlockCipherWrapParameters(IV).serialize());
        // The PKCS7 padding type is written as the int32 1.
        assertArrayEquals(blob(21, 1), new BlockCipherUnwrapParameters(Cipher.PaddingType.PKCS7).serialize());
        assertArrayEquals(blob(22, A, IV, B), new GcmWrappingParameters(A, IV, B).serialize());
        assertArrayEquals(blob(23, B), new AscX9Tr31WrapParameters(B).serialize());
        assertArrayEquals(blob(24, A, B, IV, A, B, IV), new AscX9Tr34UnwrapParameters(A, B, IV, A, B, IV).serialize());
        // The SecureData's long is written as one int64, not as a length-prefixed array.
        assertArrayEquals(blob(30, 0x1122334455667788L), new EddhParameters(new SecureData(0x1122334455667788L)).serialize());
    }

    @Test
    public void nullFieldsGoOutAsEmpty() {
        final byte[] empty = new byte[0];
        assertArrayEquals(new Sha2DerivationParameters(empty, empty).serialize(), new Sha2DerivationParameters(null, null).serialize());
        assertArrayEquals(new GcmWrappingParameters(empty, IV, empty).serialize(), new GcmWrappingParameters(null, IV, null).serialize());
        assertArrayEquals(blob(24, null, null, null, null, null, null),
                new AscX9Tr34UnwrapParameters(null, null, null, null, null, null).serialize());
        assertEquals(32, new AscX9Tr34UnwrapParameters(null, null, null, null, null, null).serialize().length);
        // A null SecureData gives the same bytes as the value 0.
        assertArrayEquals(blob(30, 0L), new EddhParameters(null).serialize());
    }
}
