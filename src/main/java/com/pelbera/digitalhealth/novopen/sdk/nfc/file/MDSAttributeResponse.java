package com.pelbera.digitalhealth.novopen.sdk.nfc.file;

import com.pelbera.digitalhealth.novopen.sdk.nfc.ByteArray;
import com.pelbera.digitalhealth.novopen.sdk.nfc.phdc.MdcObject;
import com.pelbera.digitalhealth.novopen.sdk.nfc.phdc.MdcPartObj;
import com.pelbera.digitalhealth.novopen.sdk.nfc.phdc.PartitionNomenclature;
import com.pelbera.digitalhealth.novopen.sdk.nfc.phdc.ProductSpecification;
import com.pelbera.digitalhealth.novopen.sdk.nfc.phdc.ProductSpecificationEntry;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import unnamed.ByteStreamReader;

/**
 * The pen's reply to "get MDS attributes" (rors-cmip-get): the MDS handle and
 * its attribute list. The product specification entries give the string values (serial number
 * first, then the part and lot number); the system model gives the model name.
 */
public class MDSAttributeResponse extends NDEFFile {

    public static final long serialVersionUID = 1L;

    private final int attributeCount;

    private final MdcObject attributes;

    public MDSAttributeResponse(final ByteArray byteArray) {
        super(byteArray);
        // the handle follows choice and invoke id at offset 12, as in the other responses
        final ByteStreamReader byteStreamReader = new ByteStreamReader(12, 3, super.getApdu());
        final PartitionNomenclature handle = PartitionNomenclature.fromCode(byteStreamReader.read());
        this.attributeCount = byteStreamReader.read();
        final int attributesLength = byteStreamReader.read();
        this.attributes = MdcObject.fromBytes(byteStreamReader.readBytes(attributesLength), MdcPartObj.UNKNOWN,
                handle, this.attributeCount, attributesLength);
    }

    public final int getAttributeCount() {
        return attributeCount;
    }

    public final List<String> getStringValues() {
        final List<String> values = new ArrayList<>();
        final ProductSpecification productSpecification = attributes.getProductSpecification();
        if (productSpecification != null) {
            for (final ProductSpecificationEntry entry : productSpecification.getEntries()) {
                values.add(entry.getValueAsString());
            }
        }
        return values;
    }

    /**
     * @return the model number of the system model (manufacturer, then model number, each a
     * length-prefixed string), or null when the pen sent none
     */
    public final String getModelName() {
        final ByteStreamReader model;
        try {
            model = new ByteStreamReader(0, 3, attributes.getAttributeValue(MdcPartObj.MDC_ATTR_ID_MODEL));
        } catch (final NoSuchElementException e) {
            return null;
        }
        model.readBytes(model.readUnsignedShort());
        return new String(model.readBytes(model.readUnsignedShort()).toByteArray(), StandardCharsets.UTF_8);
    }
}
