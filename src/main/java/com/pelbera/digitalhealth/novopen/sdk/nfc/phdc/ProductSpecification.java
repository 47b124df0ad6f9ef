/*
 * Parses a product specification value into entries. The value holds a count and a total length,
 * each read as an unsigned short, then one record per entry: a key, a type identifier and a
 * length, each an unsigned short, followed by that many value bytes. Only the count drives the
 * loop. The length is stored but never checked.
 */
package com.pelbera.digitalhealth.novopen.sdk.nfc.phdc;

import com.pelbera.digitalhealth.novopen.sdk.nfc.ByteArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ByteStreamReader;

public class ProductSpecification implements Serializable {

    public static final long serialVersionUID = -7749350122830981329L;

    private final ByteArray productSpec;

    private final int productSpecCount;

    private final int productSpecLength;

    private final List<ProductSpecificationEntry> productSpecEntries;

    public ProductSpecification(ByteArray productSpec) {
        this.productSpec = productSpec;
        ByteStreamReader byteStreamReader = new ByteStreamReader(0, 3, productSpec);
        this.productSpecCount = byteStreamReader.readUnsignedShort();
        this.productSpecLength = byteStreamReader.readUnsignedShort();
        this.productSpecEntries = new ArrayList<>();
        // With a count of 2 and values of 4 and 6 bytes, the reader consumes 4 + (6+4) + (6+6) =
        // 26 bytes.
        for (int i = 0; i < productSpecCount; i++) {
            int key = byteStreamReader.readUnsignedShort();
            int typeIdentifier = byteStreamReader.readUnsignedShort();
            int length = byteStreamReader.readUnsignedShort();
            productSpecEntries.add(new ProductSpecificationEntry(key, typeIdentifier, byteStreamReader.readBytes(length)));
        }
    }

    /**
     * Returns the string of the entry at index 3, or null when there are fewer than four entries.
     */
    public final String getFourthEntryValue() {
        if (3 < productSpecEntries.size()) {
            ProductSpecificationEntry entry = productSpecEntries.get(3);
            return entry.getValueAsString();
        }

        return null;
    }

    /**
     * Returns the internal list itself, so changes through it alter this object.
     */
    public final List<ProductSpecificationEntry> getEntries() {
        return productSpecEntries;
    }

    @Override
    public final String toString() {
        return "\nProductSpecification{" +
                "\nproductSpec=" + productSpec +
                "\n productSpecCount=" + productSpecCount +
                "\n productSpecLength=" + productSpecLength +
                "\n productSpecEntries=" + productSpecEntries + "}";
    }
}
