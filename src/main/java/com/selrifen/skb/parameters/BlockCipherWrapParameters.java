/*
 * Holds an IV and serializes it as a 4-byte length followed by its bytes, with null written as
 * length 0.
 */
package com.selrifen.skb.parameters;

import java.nio.ByteBuffer;

import unnamed.SerializationBuffers;

public class BlockCipherWrapParameters implements WrappingParameters {
    private byte[] iv;

    public BlockCipherWrapParameters(byte[] iv) {
        this.iv = iv;
    }

    public byte[] getIv() {
        return iv;
    }

    @Override
    public byte[] serialize() {
        // A 16-byte IV gives 12 + 16 = 28.
        int serialized_size = 12 + (iv != null ? iv.length : 0);
        ByteBuffer bb = SerializationBuffers.allocate(serialized_size, serialized_size, 20);
        bb.putInt(iv != null ? iv.length : 0);
        if (iv != null) {
            bb.put(iv);
        }
        return bb.array();
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }
}
