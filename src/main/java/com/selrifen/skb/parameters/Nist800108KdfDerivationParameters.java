/*
 * Holds a label, a context and an output size. It serializes the label and the context, each as a
 * 4-byte length followed by its bytes, then output_size as a plain 4-byte int. A null label or
 * context writes length 0 and no bytes. output_size is not checked.
 */
package com.selrifen.skb.parameters;

import java.nio.ByteBuffer;

import unnamed.SerializationBuffers;

public class Nist800108KdfDerivationParameters implements DerivationParameters {
    private byte[] label;
    private byte[] context;
    private int output_size;

    public Nist800108KdfDerivationParameters(byte[] label, byte[] context, int output_size) {
        this.label = label;
        this.context = context;
        this.output_size = output_size;
    }

    public byte[] getContext() {
        return context;
    }

    public byte[] getLabel() {
        return label;
    }

    public int getOutputSize() {
        return output_size;
    }

    @Override
    public byte[] serialize() {
        int serialized_size = 12 + (label != null ? label.length : 0);
        serialized_size += 4 + (context != null ? context.length : 0);
        // Adds the 4 bytes for output_size; a 3-byte label and a null context give 12+3 + 4+0 + 4
        // = 23.
        serialized_size += 4;
        ByteBuffer bb = SerializationBuffers.allocate(serialized_size, serialized_size, 6);
        bb.putInt(label != null ? label.length : 0);
        if (label != null) {
            bb.put(label);
        }
        bb.putInt(context != null ? context.length : 0);
        if (context != null) {
            bb.put(context);
        }
        bb.putInt(output_size);
        return bb.array();
    }

    public void setContext(byte[] context) {
        this.context = context;
    }

    public void setLabel(byte[] label) {
        this.label = label;
    }

    public void setOutputSize(int output_size) {
        this.output_size = output_size;
    }
}
