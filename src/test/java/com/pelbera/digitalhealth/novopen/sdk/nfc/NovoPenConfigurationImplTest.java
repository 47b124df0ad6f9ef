/*
 * Builds pen messages byte by byte with PhdBytes helpers and checks what NovoPenConfigurationImpl
 * reads from a configuration report plus an MDS attribute response: serial, lot, model, attribute
 * count and event counter. Other cases cover a missing model or response, a report lacking the
 * supervisory object, and duplicate objects, which must throw IllegalStateException.
 */
package com.pelbera.digitalhealth.novopen.sdk.nfc;

import static com.pelbera.digitalhealth.novopen.sdk.nfc.PhdBytes.attr;
import static com.pelbera.digitalhealth.novopen.sdk.nfc.PhdBytes.bytes;
import static com.pelbera.digitalhealth.novopen.sdk.nfc.PhdBytes.list;
import static com.pelbera.digitalhealth.novopen.sdk.nfc.PhdBytes.message;
import static com.pelbera.digitalhealth.novopen.sdk.nfc.PhdBytes.prodSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.pelbera.digitalhealth.novopen.sdk.nfc.file.ConfirmedEventReport;
import com.pelbera.digitalhealth.novopen.sdk.nfc.file.MDSAttributeResponse;

import org.junit.Test;

public class NovoPenConfigurationImplTest {

    /**
     * Class 6, handle 1, three attributes; the 42 in the second attribute is the event counter the
     * first test expects.
     */
    private static final byte[] SUPERVISORY = object(6, 1,
            attr(2351, 0x0002, 0x4711), attr(2646, 42, 0), attr(2630, 0xF040));

    /** Class, handle, then the attribute list. */
    static byte[] object(final int objectClass, final int handle, final byte[]... attributes) {
        return bytes(objectClass, handle, list(attributes));
    }

    /** roiv-cmip-confirmed-event-report from the MDS: time, MDC_NOTI_CONFIG, report id, objects. */
    static ConfirmedEventReport configReport(final byte[]... objects) {
        // The info block is built first because its byte length is written just before it.
        final byte[] info = bytes(0x4000, list(objects));
        return new ConfirmedEventReport(message(7, 0x0101, bytes(0, 0x12345678L, 0x0D1C, info.length, info)));
    }

    /** rors-cmip-get from the MDS (handle 0) with these attributes. */
    static MDSAttributeResponse mdsResponse(final byte[]... attributes) {
        return new MDSAttributeResponse(message(8, 0x0203, bytes(0, list(attributes))));
    }

    @Test
    public void configurationGivesSerialLotModelAndEventCounter() {
        final ConfirmedEventReport report = configReport(SUPERVISORY,
                object(61, 0x0100, attr(2351, 0x0000, 0x0001), attr(2637, 0x0800), attr(2385, 1)));
        final MDSAttributeResponse mds = mdsResponse(
                attr(2349, prodSpec("SN-0042", "LOT4711-B", "HW1", "SW2.1")),
                attr(2344, 5, "Maker", 5, "Pen X"), attr(2436, 8, 0x0102, 0x0304, 0x0506, 0x0708), attr(2628, 0x4000));

        final NovoPenConfigurationImpl configuration = new NovoPenConfigurationImpl(report, mds);

        assertEquals("SN-0042", configuration.getSerialNumber());
        // The product spec holds LOT4711-B, yet only LOT4711 is expected, so the part from the
        // dash on is dropped.
        assertEquals("LOT4711", configuration.getLotNumber());
        assertEquals("Pen X", configuration.getModelName());
        // Four attributes were put in the MDS response, so four are counted.
        assertEquals(4, configuration.getMdsAttributeCount());
        assertEquals(42, configuration.getEventCounter());
    }

    @Test
    public void modelIsUnknownWithoutSystemModelOrResponse() {
        final ConfirmedEventReport report = configReport(SUPERVISORY);
        // A response with only the product spec, and no response at all, both give UNKNOWN as the
        // model.
        assertEquals("UNKNOWN", new NovoPenConfigurationImpl(report, mdsResponse(attr(2349, prodSpec("SN", "LOT4711")))).getModelName());
        assertEquals("UNKNOWN", new NovoPenConfigurationImpl(report, null).getModelName());
    }

    @Test
    public void reportWithoutSupervisoryObjectHasNoEventCounter() {
        // Class 6 but handle 2 and a single attribute, unlike SUPERVISORY, so asking for
        // supervisory data must throw.
        final ConfirmedEventReport report = configReport(object(6, 2, attr(2646, 1, 0)));
        assertThrows(IllegalStateException.class, report::getSupervisoryData);
    }

    @Test
    public void twoObjectsUnderOneKeyAreRefused() {
        assertThrows(IllegalStateException.class, () -> configReport(SUPERVISORY, SUPERVISORY));
        // Even two class-6 objects with different handles and no attributes throw, and they throw
        // while the report is built, so the call is wrapped in a lambda.
        assertThrows(IllegalStateException.class, () -> configReport(object(6, 9), object(6, 10)));
    }
}
