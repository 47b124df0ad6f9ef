/*
 * Holds two final byte arrays and serializes them in order, each as a 4-byte length followed by
 * its bytes. A null array writes length 0 and no bytes. There are no setters, though the arrays
 * themselves are held by reference.
 */
package com.selrifen.skb.parameters;

import java.nio.ByteBuffer;

import unnamed.SerializationBuffers;

public class Sha2DerivationParameters implements DerivationParameters {
    private final byte[] plain1;
    private final byte[] plain2;

    public Sha2DerivationParameters(byte[] plain1, byte[] plain2) {
        this.plain1 = plain1;
        this.plain2 = plain2;
    }

    public byte[] getPlain1() {
        return plain1;
    }

    public byte[] getPlain2() {
        return plain2;
    }

    @Override
    public byte[] serialize() {
        // A 10-byte plain1 and a null plain2 give 12+10 + 4+0 = 26.
        int serialized_size = 12 + (plain1 != null ? plain1.length : 0);
        serialized_size += 4 + (plain2 != null ? plain2.length : 0);
        ByteBuffer bb = SerializationBuffers.allocate(serialized_size, serialized_size, 3);
        bb.putInt(plain1 != null ? plain1.length : 0);
        if (plain1 != null) {
            bb.put(plain1);
        }
        bb.putInt(plain2 != null ? plain2.length : 0);
        if (plain2 != null) {
            bb.put(plain2);
        }
        return bb.array();
    }
}
