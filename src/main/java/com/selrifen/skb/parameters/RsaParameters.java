/*
 * Holds a modulus bit length and an exponent and serializes them as two 4-byte ints, n_bit_length
 * first; neither value is checked.
 */
package com.selrifen.skb.parameters;

import java.nio.ByteBuffer;

import unnamed.SerializationBuffers;

public class RsaParameters implements GenerateParameters {
    private int n_bit_length;
    private int e;

    public RsaParameters(int n_bit_length, int e) {
        this.n_bit_length = n_bit_length;
        this.e = e;
    }

    public int getE() {
        return e;
    }

    public int getNBitLength() {
        return n_bit_length;
    }

    @Override
    public byte[] serialize() {
        // 16 is 8 more than the two ints this method puts.
        ByteBuffer bb = SerializationBuffers.allocate(16, 16, 17);
        bb.putInt(n_bit_length);
        bb.putInt(e);
        return bb.array();
    }

    public void setE(int e) {
        this.e = e;
    }

    public void setNBitLength(int n_bit_length) {
        this.n_bit_length = n_bit_length;
    }
}
