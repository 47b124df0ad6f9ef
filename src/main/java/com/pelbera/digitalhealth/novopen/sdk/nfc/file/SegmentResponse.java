/*
 * Parses a segment response APDU whose header is followed by raw segment data. The constructor
 * reads the header fields in wire order with a ByteStreamReader and reads the four-byte clock
 * value directly. It keeps every remaining byte as segmentData for callers to decode. All fields
 * are final and set once here; the getters expose the segment and entry position fields and the
 * data.
 */
package com.pelbera.digitalhealth.novopen.sdk.nfc.file;

import com.pelbera.digitalhealth.novopen.sdk.nfc.ByteArray;
import com.pelbera.digitalhealth.novopen.sdk.nfc.phdc.Choice;
import com.pelbera.digitalhealth.novopen.sdk.nfc.phdc.ChoiceType;

import unnamed.ByteStreamReader;

public class SegmentResponse extends NDEFFile {

    private final int invokeId;

    private final Choice choice;

    private final int objHandle;

    private final int rtc;

    private final int eventType;

    private final int eventLength;

    private final int segmentId;

    private final int segmentEventEntryIndex;

    private final int entryIndex;

    private final int segmentEventEntryCount;

    private final int entriesCount;

    private final int segmentEventStatus;

    private final int entriesLength;

    private final ByteArray segmentData;

    public SegmentResponse(final ByteArray byteArray) {
        super(byteArray);

        final ByteArray apdu = super.getApdu();
        final ByteStreamReader byteStreamReader = new ByteStreamReader(6, 3, apdu);

        // Each read consumes one field in order, so reordering these lines shifts every later
        // field.
        this.invokeId = byteStreamReader.read();
        // The type byte goes through ChoiceType.fromCode and the Choice stores the enum's code;
        // the next byte is read after it.
        this.choice = new Choice(ChoiceType.fromCode(byteStreamReader.read()).code, byteStreamReader.read());
        this.objHandle = byteStreamReader.read();
        // the real-time clock is a 4-byte value read directly at the reader's position
        this.rtc = apdu.getInt(byteStreamReader.position);
        // getInt leaves the reader in place, so skipping four bytes here is what puts eventType at
        // the right offset.
        byteStreamReader.position += 4;
        this.eventType = byteStreamReader.read();
        this.eventLength = byteStreamReader.read();
        this.segmentId = byteStreamReader.read();
        this.segmentEventEntryIndex = byteStreamReader.read();
        this.entryIndex = byteStreamReader.read();
        this.segmentEventEntryCount = byteStreamReader.read();
        this.entriesCount = byteStreamReader.read();
        this.segmentEventStatus = byteStreamReader.read();
        // entriesLength is stored but does not bound segmentData, which takes every byte left
        // after this field.
        this.entriesLength = byteStreamReader.read();
        // the rest of the APDU is the segment data
        this.segmentData = apdu.subArray(byteStreamReader.position);
        // Marks the whole APDU as consumed; the reader is local, so nothing reads from it
        // afterwards.
        byteStreamReader.position = apdu.size();
    }

    public final int getEntriesCount() {
        return entriesCount;
    }

    public final int getEntryIndex() {
        return entryIndex;
    }

    public final int getInvokeId() {
        return invokeId;
    }

    public final int getObjHandle() {
        return objHandle;
    }

    public final ByteArray getSegmentData() {
        return segmentData;
    }

    public final int getSegmentId() {
        return segmentId;
    }

    @Override
    public final String toString() {
        // Prints segmentData as hex and appends the parent's text.
        return "SegmentResponse{" + "\n" +
                " invokeId=" + this.invokeId + "\n" +
                " choice=" + this.choice + "\n" +
                " objHandle=" + this.objHandle + "\n" +
                " rtc=" + this.rtc + "\n" +
                " eventType=" + this.eventType + "\n" +
                " eventLength=" + this.eventLength + "\n" +
                " segmentId=" + this.segmentId + "\n" +
                " segmentEventEntryIndex=" + this.segmentEventEntryIndex + "\n" +
                " entryIndex=" + this.entryIndex + "\n" +
                " segmentEventEntryCount=" + this.segmentEventEntryCount + "\n" +
                " entriesCount=" + this.entriesCount + "\n" +
                " segmentEventStatus=" + this.segmentEventStatus + "\n" +
                " entriesLength=" + this.entriesLength + "\n" +
                " segmentData=" + this.segmentData.toHexString() +
                "} " + super.toString();
    }
}
