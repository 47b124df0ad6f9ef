/*
 * Wraps a SecureData private key and serializes it as the 8-byte value of its getNativeObj, or 0
 * when the key is null.
 */
package com.selrifen.skb.parameters;

import com.selrifen.skb.SecureData;

import java.nio.ByteBuffer;

import unnamed.SerializationBuffers;

public class EddhParameters implements KeyAgreementParameters {
    private final SecureData private_key;

    public EddhParameters(SecureData private_key) {
        this.private_key = private_key;
    }

    public SecureData getPrivateKey() {
        return private_key;
    }

    @Override
    public byte[] serialize() {
        // 16 is 8 more than the single long this method puts.
        ByteBuffer bb = SerializationBuffers.allocate(16, 16, 30);
        bb.putLong(private_key != null ? private_key.getNativeObj() : 0L);
        return bb.array();
    }
}
