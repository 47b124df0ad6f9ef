/*
 * Decodes one object's attribute block from a byte segment into three views: the attributes in the
 * order read, a map from attribute type to attribute, and a product specification parsed from one
 * attribute when it is present. fromBytes walks the segment, builds the map from the list, then
 * takes the product specification from the map, and only then calls the constructor, so all three
 * views come from the same bytes. There are no setters. getAttributeValue looks a value up by
 * type. equals and hashCode cover the same seven fields.
 */
package com.pelbera.digitalhealth.novopen.sdk.nfc.phdc;

import com.pelbera.digitalhealth.novopen.sdk.nfc.ByteArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import unnamed.MissingAttributeSupplier;

public class MdcObject implements Serializable {

    public static final long serialVersionUID = 6069215403937861886L;

    private final MdcPartObj mdcPartObj;

    private final PartitionNomenclature handle;

    private final int attributesCount;

    private final int attributesLength;

    /**
     * Attributes in the order they were read, with duplicates of one type kept; equals and
     * hashCode compare this list as well as the map.
     */
    private final List<MdcObjectAttribute> attributes;

    /**
     * One attribute per type, derived from attributes; getAttributeValue reads only this map.
     */
    private final Map<MdcPartObj, MdcObjectAttribute> attributesMap;

    /**
     * Null when no MDC_ATTR_ID_PROD_SPECN attribute was present.
     */
    private final ProductSpecification productSpecification;

    /**
     * Stores the list and map as given, with no copy; fromBytes derives attributesMap and
     * productSpecification from attributes, and a direct caller must keep them consistent itself.
     */
    public MdcObject(MdcPartObj mdcPartObj, PartitionNomenclature handle, int attributesCount, int attributesLength, ArrayList<MdcObjectAttribute> attributes, HashMap<MdcPartObj, MdcObjectAttribute> attributesMap, ProductSpecification productSpecification) {
        this.mdcPartObj = mdcPartObj;
        this.handle = handle;
        this.attributesCount = attributesCount;
        this.attributesLength = attributesLength;
        this.attributes = attributes;
        this.attributesMap = attributesMap;
        this.productSpecification = productSpecification;
    }

    /**
     * Attributes sit back to back, each as a 2-byte code, a 2-byte length, then that many value
     * bytes. For example, values of 4 and 6 bytes end at offset (4+4)+(4+6)=18. Only attributesCount
     * drives the loop; attributesLength is stored but never checked.
     */
    public static MdcObject fromBytes(ByteArray segmentValue, MdcPartObj mdcPartObj, PartitionNomenclature handle, int attributesCount, int attributesLength) {
        ArrayList<MdcObjectAttribute> attributes = new ArrayList<>();
        int offset = 0;
        for (int i = 0; i < attributesCount; i++) {
            // Each read moves offset past the bytes it consumed, so the next read starts at the
            // following field.
            int partObjCode = segmentValue.readUnsignedShort(offset);
            offset += 2;
            // Linear search over all MdcPartObj constants; a code that matches none becomes
            // UNKNOWN, so the attribute is kept rather than dropped.
            MdcPartObj partObj = Arrays.stream(MdcPartObj.values())
                    .filter(obj -> obj.code == partObjCode)
                    .findFirst().orElse(MdcPartObj.UNKNOWN);
            int attributeLength = segmentValue.readUnsignedShort(offset);
            offset += 2;
            // The value runs from offset to offset + attributeLength; a zero length leaves offset
            // on the next attribute's code.
            ByteArray attributeValue = segmentValue.slice(offset, offset + attributeLength);
            attributes.add(new MdcObjectAttribute(partObj, attributeValue));

            offset += attributeLength;
        }
        // Of two attributes of one type, two unrecognised codes included, the map keeps the first.
        HashMap<MdcPartObj, MdcObjectAttribute> attributesMap = new HashMap<>(attributes.stream().collect(Collectors.toMap(MdcObjectAttribute::getType, Function.identity(), (first, second) -> first)));
        // Parses only when the attribute exists; otherwise the field is null and
        // getProductSpecification returns null.
        ProductSpecification productSpecification = Optional.ofNullable(attributesMap.get(MdcPartObj.MDC_ATTR_ID_PROD_SPECN))
                .map(attribute -> new ProductSpecification(attribute.getValue()))
                .orElse(null);
        return new MdcObject(mdcPartObj, handle, attributesCount, attributesLength, attributes, attributesMap, productSpecification);
    }

    /**
     * Returns the value of the first attribute of this type read from the segment; an absent type
     * throws the exception that MissingAttributeSupplier supplies rather than returning null.
     */
    public final ByteArray getAttributeValue(MdcPartObj type) {
        return Optional.ofNullable(attributesMap.get(type))
                .map(MdcObjectAttribute::getValue)
                .orElseThrow(new MissingAttributeSupplier(type));
    }

    public final PartitionNomenclature getHandle() {
        return handle;
    }

    public final MdcPartObj getMdcPartObj() {
        return mdcPartObj;
    }

    public final ProductSpecification getProductSpecification() {
        return productSpecification;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MdcObject mdcObject = (MdcObject) o;
        // Compares the same seven fields that hashCode hashes, so equal objects hash alike;
        // mdcPartObj and handle are compared with ==.
        return attributesCount == mdcObject.attributesCount &&
                attributesLength == mdcObject.attributesLength &&
                mdcPartObj == mdcObject.mdcPartObj && handle == mdcObject.handle &&
                Objects.equals(attributes, mdcObject.attributes) &&
                Objects.equals(attributesMap, mdcObject.attributesMap) &&
                Objects.equals(productSpecification, mdcObject.productSpecification);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(mdcPartObj, handle, attributesCount, attributesLength, attributes, attributesMap, productSpecification);
    }

    @Override
    public final String toString() {
        // Leaves out attributesMap and productSpecification.
        return "\nMdcObject{" +
                "\n mdcPartObj=" + mdcPartObj +
                "\n handle=" + handle +
                "\n attributesCount=" + attributesCount +
                "\n attributesLength=" + attributesLength +
                "\n attributes=" + attributes + "\n" +
                '}';
    }
}
