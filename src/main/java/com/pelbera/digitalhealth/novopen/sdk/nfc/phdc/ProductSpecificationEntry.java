/*
 * Holds one product specification entry and decodes its value bytes as UTF-8 text.
 */
package com.pelbera.digitalhealth.novopen.sdk.nfc.phdc;

import com.pelbera.digitalhealth.novopen.sdk.nfc.ByteArray;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * One product specification entry: spec type, component id and the specification text.
 */
public class ProductSpecificationEntry implements Serializable {

    public static final long serialVersionUID = 1L;

    private final int key;

    private final int typeId;

    private final ByteArray value;

    public ProductSpecificationEntry(final int key, final int typeId, final ByteArray value) {
        this.key = key;
        this.typeId = typeId;
        this.value = value;
    }

    public final String getValueAsString() {
        // Decoding runs on each call; bytes that aren't valid UTF-8 become replacement characters
        // rather than throwing.
        return new String(value.toByteArray(), StandardCharsets.UTF_8);
    }

    @Override
    public final String toString() {
        // The value shows as decoded text, while key and typeId show as numbers.
        return "ProductSpecificationEntry{key=" + key + ", typeId=" + typeId + ", value=" + getValueAsString() + '}';
    }
}
