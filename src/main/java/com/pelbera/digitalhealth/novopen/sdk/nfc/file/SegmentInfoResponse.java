/*
 * Parses a segment info response APDU in one forward pass: header fields first, then a single
 * attribute block that becomes one MdcObject. The instance-number and usage-count getters look up
 * attributes in that object by MdcPartObj id. Both therefore depend on the block holding those
 * attributes.
 */
package com.pelbera.digitalhealth.novopen.sdk.nfc.file;

import com.pelbera.digitalhealth.novopen.sdk.nfc.ByteArray;
import com.pelbera.digitalhealth.novopen.sdk.nfc.phdc.ActionType;
import com.pelbera.digitalhealth.novopen.sdk.nfc.phdc.Choice;
import com.pelbera.digitalhealth.novopen.sdk.nfc.phdc.ChoiceType;
import com.pelbera.digitalhealth.novopen.sdk.nfc.phdc.MdcObject;
import com.pelbera.digitalhealth.novopen.sdk.nfc.phdc.MdcPartObj;
import com.pelbera.digitalhealth.novopen.sdk.nfc.phdc.PartitionNomenclature;

import unnamed.ByteStreamReader;

public class SegmentInfoResponse extends NDEFFile {

    private Choice choice;

    private int invokeId;

    private int objectHandle;

    private ActionType actionType;

    private int actionInfoArgsLength;

    private int segmentCount;

    private int segmentLength;

    private int segmentInstanceId;

    private int attributesCount;

    private int attributesLength;

    private MdcObject attributes;


    public SegmentInfoResponse(final ByteArray byteArray) {
        super(byteArray);

        final ByteArray apdu = super.getApdu();
        final ByteStreamReader byteStreamReader = new ByteStreamReader(6, 3, apdu);

        this.invokeId = byteStreamReader.read();
        // The first byte goes through ChoiceType.fromCode and the Choice keeps the enum's code;
        // Java evaluates the arguments left to right, so the type byte is read before the second
        // byte.
        this.choice = new Choice(ChoiceType.fromCode(byteStreamReader.read()).code, byteStreamReader.read());
        this.objectHandle = byteStreamReader.read();
        this.actionType = ActionType.fromCode(byteStreamReader.read());
        this.actionInfoArgsLength = byteStreamReader.read();
        // segmentCount and segmentLength are kept only for toString; a single attribute block is
        // parsed after these header fields.
        this.segmentCount = byteStreamReader.read();
        this.segmentLength = byteStreamReader.read();
        this.segmentInstanceId = byteStreamReader.read();
        this.attributesCount = byteStreamReader.read();
        this.attributesLength = byteStreamReader.read();
        // Reads exactly attributesLength bytes and tags the object with MdcPartObj.UNKNOWN and
        // PartitionNomenclature.Unspecified; the getters below read only its attributes.
        this.attributes = MdcObject.fromBytes(byteStreamReader.readBytes(this.attributesLength), MdcPartObj.UNKNOWN,
                PartitionNomenclature.Unspecified, this.attributesCount, this.attributesLength);
    }

    public final int getObjectHandle() {
        return this.objectHandle;
    }

    /**
     * @return the instance number: the MDC_ATTR_ID_INSTNO attribute of the segment's MdcObject.
     */
    public final int getInstanceNumber() {
        // Takes getShort at offset 0 of the attribute's value, whereas the usage count converts
        // the whole value with toInt.
        return this.attributes.getAttributeValue(MdcPartObj.MDC_ATTR_ID_INSTNO).getShort(0);
    }

    public final int getSegmentUsageCount() {
        return this.attributes.getAttributeValue(MdcPartObj.MDC_ATTR_SEG_USAGE_CNT).toInt();
    }

    @Override
    public final String toString() {
        // Appends the parent's text after the closing brace.
        return "SegmentInfoResponse{" +
                "invokeId=" + this.invokeId + "\n" +
                " choice=" + this.choice + "\n" +
                " objectHandle=" + this.objectHandle + "\n" +
                " actionType=" + this.actionType + "\n" +
                " actionInfoArgsLength=" + this.actionInfoArgsLength + "\n" +
                " segmentCount=" + this.segmentCount + "\n" +
                " segmentLength=" + this.segmentLength + "\n" +
                " segmentInstanceId=" + this.segmentInstanceId + "\n" +
                " attributesCount=" + this.attributesCount + "\n" +
                " attributesLength=" + this.attributesLength + "\n" +
                " attributes=" + this.attributes +
                "} " + super.toString();
    }
}
