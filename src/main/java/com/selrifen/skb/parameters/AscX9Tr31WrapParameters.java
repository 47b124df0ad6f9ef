/*
 * Holds a header byte array and serializes it as a 4-byte length followed by the header bytes; a
 * null header writes length 0 and no bytes, the same output as an empty one.
 */
package com.selrifen.skb.parameters;

import java.nio.ByteBuffer;

import unnamed.SerializationBuffers;

public class AscX9Tr31WrapParameters implements WrappingParameters {
    private byte[] header;

    public AscX9Tr31WrapParameters(byte[] header) {
        this.header = header;
    }

    public byte[] getHeader() {
        return header;
    }

    @Override
    public byte[] serialize() {
        // A 16-byte header gives 12 + 16 = 28, which is 8 more than the 4 + 16 bytes this method
        // itself puts.
        int serialized_size = 12 + (header != null ? header.length : 0);
        ByteBuffer bb = SerializationBuffers.allocate(serialized_size, serialized_size, 23);
        bb.putInt(header != null ? header.length : 0);
        if (header != null) {
            bb.put(header);
        }
        return bb.array();
    }

    public void setHeader(byte[] header) {
        this.header = header;
    }
}
