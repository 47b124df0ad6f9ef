/*
 * Holds HKDF info, salt and an output length L. It serializes info and salt, each as a 4-byte
 * length followed by its bytes, then L as a plain 4-byte int with no length prefix. L is not
 * checked.
 */
package com.selrifen.skb.parameters;

import java.nio.ByteBuffer;

import unnamed.SerializationBuffers;

public class HkdfDerivationParameters implements DerivationParameters {
    private byte[] info;
    private byte[] salt;
    private int L;

    public HkdfDerivationParameters(byte[] info, byte[] salt, int L) {
        this.info = info;
        this.salt = salt;
        this.L = L;
    }

    public byte[] getInfo() {
        return info;
    }

    public int getL() {
        return L;
    }

    public byte[] getSalt() {
        return salt;
    }

    @Override
    public byte[] serialize() {
        int serialized_size = 12 + (info != null ? info.length : 0);
        serialized_size += 4 + (salt != null ? salt.length : 0);
        // Adds the 4 bytes for L; with 5 bytes of info and a 32-byte salt, the size is 12+5 + 4+32
        // + 4 = 57.
        serialized_size += 4;
        ByteBuffer bb = SerializationBuffers.allocate(serialized_size, serialized_size, 7);
        bb.putInt(info != null ? info.length : 0);
        if (info != null) {
            bb.put(info);
        }
        bb.putInt(salt != null ? salt.length : 0);
        if (salt != null) {
            bb.put(salt);
        }
        bb.putInt(L);
        return bb.array();
    }

    public void setInfo(byte[] info) {
        this.info = info;
    }

    public void setL(int l) {
        this.L = l;
    }

    public void setSalt(byte[] salt) {
        this.salt = salt;
    }
}
