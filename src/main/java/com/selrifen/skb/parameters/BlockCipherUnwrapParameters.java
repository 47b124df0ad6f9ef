/*
 * Carries a padding type and serializes it as a single int produced by SkbEnumConverter.convert.
 */
package com.selrifen.skb.parameters;

import com.selrifen.skb.Cipher;
import com.selrifen.skb.SkbEnumConverter;

import java.nio.ByteBuffer;

import unnamed.SerializationBuffers;

public class BlockCipherUnwrapParameters implements WrappingParameters {
    private Cipher.PaddingType padding;

    public BlockCipherUnwrapParameters(Cipher.PaddingType padding) {
        this.padding = padding;
    }

    public Cipher.PaddingType getPadding() {
        return padding;
    }

    @Override
    public byte[] serialize() {
        // 12 is 8 more than the one 4-byte int this method puts.
        ByteBuffer bb = SerializationBuffers.allocate(12, 12, 21);
        bb.putInt(SkbEnumConverter.convert(padding));
        return bb.array();
    }

    public void setPadding(Cipher.PaddingType padding) {
        this.padding = padding;
    }
}
