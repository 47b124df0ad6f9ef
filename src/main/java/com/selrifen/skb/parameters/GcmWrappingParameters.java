/*
 * Holds GCM additional authenticated data, an IV and a tag. It serializes them in that order, each
 * as a 4-byte length followed by its bytes. A null field writes length 0 and no bytes, so null AAD
 * and empty AAD produce the same output. Setters replace the stored references, and serialize
 * reads whatever is set at the moment it is called.
 */
package com.selrifen.skb.parameters;

import java.nio.ByteBuffer;

import unnamed.SerializationBuffers;

public class GcmWrappingParameters implements WrappingParameters {
    private byte[] additional_authenticated_data;
    private byte[] initialization_vector;
    private byte[] authentication_tag;

    public GcmWrappingParameters(byte[] additional_authenticated_data, byte[] initialization_vector, byte[] authentication_tag) {
        this.additional_authenticated_data = additional_authenticated_data;
        this.initialization_vector = initialization_vector;
        this.authentication_tag = authentication_tag;
    }

    public byte[] getAad() {
        return additional_authenticated_data;
    }

    public byte[] getIv() {
        return initialization_vector;
    }

    public byte[] getTag() {
        return authentication_tag;
    }

    @Override
    public byte[] serialize() {
        // With null AAD, a 12-byte IV and a 16-byte tag, the size is 12+0 + 4+12 + 4+16 = 48.
        int serialized_size = 12 + (additional_authenticated_data != null ? additional_authenticated_data.length : 0);
        serialized_size += 4 + (initialization_vector != null ? initialization_vector.length : 0);
        serialized_size += 4 + (authentication_tag != null ? authentication_tag.length : 0);
        ByteBuffer bb = SerializationBuffers.allocate(serialized_size, serialized_size, 22);
        // The order AAD, IV, tag fixes the layout; changing it changes the bytes but not the size.
        bb.putInt(additional_authenticated_data != null ? additional_authenticated_data.length : 0);
        if (additional_authenticated_data != null) {
            bb.put(additional_authenticated_data);
        }
        bb.putInt(initialization_vector != null ? initialization_vector.length : 0);
        if (initialization_vector != null) {
            bb.put(initialization_vector);
        }
        bb.putInt(authentication_tag != null ? authentication_tag.length : 0);
        if (authentication_tag != null) {
            bb.put(authentication_tag);
        }
        return bb.array();
    }

    public void setAad(byte[] additional_authenticated_data) {
        this.additional_authenticated_data = additional_authenticated_data;
    }

    public void setIv(byte[] initialization_vector) {
        this.initialization_vector = initialization_vector;
    }

    public void setTag(byte[] authentication_tag) {
        this.authentication_tag = authentication_tag;
    }
}
