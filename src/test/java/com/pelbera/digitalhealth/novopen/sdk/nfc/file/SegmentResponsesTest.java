/*
 * Feeds hand-built PHD messages to the segment-info and segment-data response parsers. It checks
 * the decoded fields, that a missing attribute is named in the error, that cut-short input is
 * refused, and that a long NDEF record yields the same APDU as a short one. segmentInfo wraps the
 * given attributes in one segment with instance 16, inside a one-entry segment list under invoke
 * id 0x42.
 */
package com.pelbera.digitalhealth.novopen.sdk.nfc.file;

import static com.pelbera.digitalhealth.novopen.sdk.nfc.PhdBytes.attr;
import static com.pelbera.digitalhealth.novopen.sdk.nfc.PhdBytes.bytes;
import static com.pelbera.digitalhealth.novopen.sdk.nfc.PhdBytes.list;
import static com.pelbera.digitalhealth.novopen.sdk.nfc.PhdBytes.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.pelbera.digitalhealth.novopen.sdk.nfc.ByteArray;

import org.junit.Test;

import java.util.Arrays;
import java.util.NoSuchElementException;

public class SegmentResponsesTest {

    /** rors-cmip-confirmed-action from the PM-store: MDC_ACT_SEG_GET_INFO, one segment. */
    private static ByteArray segmentInfo(final byte[]... attributes) {
        // The instance number 16 goes first as a u16, ahead of the attribute list with its count
        // and length.
        final byte[] segment = bytes(16, list(attributes));
        // Segment list with count 1, followed by the byte length of the single segment.
        final byte[] segments = bytes(1, segment.length, segment);
        return message(0x42, 0x0207, bytes(0x0100, 0x0C0D, segments.length, segments));
    }

    /** roiv-cmip-confirmed-event-report: MDC_NOTI_SEGMENT_DATA for segment 16, entries 5 and 6. */
    private static final byte[] SEGMENT_DATA = bytes(0x0100, 0xFFFFFFFFL, 0x0D21, 20, 16, 5L, 2L, 0x8000, 4,
            new byte[] {(byte) 0xAA, (byte) 0xBB, (byte) 0xCC, (byte) 0xDD});

    @Test
    public void segmentInfoAndSegmentDataAreRead() {
        final SegmentInfoResponse info = new SegmentInfoResponse(segmentInfo(attr(2338, 16), attr(2427, 42L),
                attr(2638, 0, 1, 0x0000, 0x0000, 0x0000), attr(2640, 0)));
        assertEquals(0x0100, info.getObjectHandle());
        assertEquals(16, info.getInstanceNumber());
        assertEquals(42, info.getSegmentUsageCount());

        // The segment id 16, entry index 5, count 2 and the four data bytes come from
        // SEGMENT_DATA; the invoke id 0x43 comes from the message wrapper.
        final SegmentResponse data = new SegmentResponse(message(0x43, 0x0101, SEGMENT_DATA));
        assertEquals(0x43, data.getInvokeId());
        assertEquals(0x0100, data.getObjHandle());
        assertEquals(16, data.getSegmentId());
        assertEquals(5, data.getEntryIndex());
        assertEquals(2, data.getEntriesCount());
        assertEquals("AABBCCDD", data.getSegmentData().toHexString());
        assertTrue(data.toString().contains("segmentData=AABBCCDD"));
    }

    @Test
    public void missingAttributeIsNamed() {
        final SegmentInfoResponse info = new SegmentInfoResponse(segmentInfo(attr(2338, 16)));
        final NoSuchElementException e = assertThrows(NoSuchElementException.class, info::getSegmentUsageCount);
        assertTrue(e.getMessage().contains("MDC_ATTR_SEG_USAGE_CNT"));
    }

    @Test
    public void truncatedMessageIsRefused() {
        // The body stops after a zero length with no segment list, so the parser's read runs past
        // the end of the array.
        final byte[] file = message(0x42, 0x0207, bytes(0x0100, 0x0C0D, 0)).toByteArray();
        assertThrows(IndexOutOfBoundsException.class, () -> new SegmentInfoResponse(new ByteArray(file)));
        final byte[] info = segmentInfo(attr(2338, 16), attr(2427, 42L)).toByteArray();
        // Dropping only the final byte is refused too, so a single missing trailing attribute byte
        // is caught.
        assertThrows(IndexOutOfBoundsException.class,
                () -> new SegmentInfoResponse(new ByteArray(Arrays.copyOf(info, info.length - 1))));
    }

    /** A long record (4-byte payload length) with an id carries the same message as a short one. */
    @Test
    public void longRecordWithIdGivesTheSameMessage() {
        final byte[] shortRecord = message(0x43, 0x0101, SEGMENT_DATA).toByteArray();
        // A short record header is flags 0xD1, type length, a one-byte payload length and the
        // three type bytes, so the payload (0x81 and the APDU) starts at offset 6.
        final byte[] payload = Arrays.copyOfRange(shortRecord, 6, shortRecord.length);
        // Flags 0xC9 clear the NDEF short-record bit and set the id-length bit. The header
        // therefore carries a four-byte payload length, then an id length of 1, and the id "#"
        // after the type.
        final byte[] longRecord = bytes(new byte[] {(byte) 0xC9, 3}, (long) payload.length, new byte[] {1},
                "PHD", "#", payload);
        final SegmentResponse data = new SegmentResponse(new ByteArray(longRecord));
        assertEquals(new SegmentResponse(new ByteArray(shortRecord)).getApdu(), data.getApdu());
        // The choice read here is the E7 00 prefix of the APDU itself.
        assertEquals(0xE700, data.getApduChoice());
    }
}
