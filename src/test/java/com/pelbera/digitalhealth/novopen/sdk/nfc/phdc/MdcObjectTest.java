/*
 * Decodes attribute lists with MdcObject.fromBytes and checks known and unrecognised attribute
 * codes, the optional product specification, and refusal of a missing or cut-short attribute.
 * parse joins the attributes with no count or length prefix and passes both separately, as
 * fromBytes expects them.
 */
package com.pelbera.digitalhealth.novopen.sdk.nfc.phdc;

import static com.pelbera.digitalhealth.novopen.sdk.nfc.PhdBytes.attr;
import static com.pelbera.digitalhealth.novopen.sdk.nfc.PhdBytes.bytes;
import static com.pelbera.digitalhealth.novopen.sdk.nfc.PhdBytes.prodSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.pelbera.digitalhealth.novopen.sdk.nfc.ByteArray;

import org.junit.Test;

import java.util.NoSuchElementException;

public class MdcObjectTest {

    private static MdcObject parse(final byte[]... attributes) {
        final byte[] list = bytes((Object[]) attributes);
        // Partition code 2 maps to the Metric handle checked below.
        return MdcObject.fromBytes(new ByteArray(list), MdcPartObj.MDC_MOC_VMO_METRIC_NU,
                PartitionNomenclature.fromCode(2), attributes.length, list.length);
    }

    @Test
    public void attributeListAndProductSpecificationAreDecoded() {
        final MdcObject object = parse(attr(2351, 0x0002, 0x4711), attr(2349, prodSpec("SN-0042", "LOT4711-B", "HW1", "SW2.1")),
                attr(0x1234, "x"));

        assertEquals(MdcPartObj.MDC_MOC_VMO_METRIC_NU, object.getMdcPartObj());
        assertEquals(PartitionNomenclature.Metric, object.getHandle());
        assertEquals(new ByteArray(bytes(0x0002, 0x4711)), object.getAttributeValue(MdcPartObj.MDC_ATTR_ID_TYPE));
        // Code 0x1234 has no named constant, so its value is stored under UNKNOWN.
        assertEquals(new ByteArray(bytes("x")), object.getAttributeValue(MdcPartObj.UNKNOWN));
        assertEquals("SW2.1", object.getProductSpecification().getFourthEntryValue());
    }

    @Test
    public void twoUnrecognisedCodesParseAndTheFirstIsKept() {
        // Two unrecognised codes both land under UNKNOWN, and the lookup returns the first value,
        // 1.
        assertEquals(new ByteArray(bytes(1)), parse(attr(0x1234, 1), attr(0x4321, 2)).getAttributeValue(MdcPartObj.UNKNOWN));
    }

    @Test
    public void productSpecificationIsOptionalAndNeedsFourEntries() {
        assertNull(parse(attr(2351, 1)).getProductSpecification());
        // Three entries still give a specification object, but its fourth entry value is null.
        assertNull(parse(attr(2349, prodSpec("SN", "LOT", "HW"))).getProductSpecification().getFourthEntryValue());
    }

    @Test
    public void missingOrCutAttributeIsRefused() {
        assertThrows(NoSuchElementException.class, () -> parse(attr(2351, 1)).getAttributeValue(MdcPartObj.MDC_ATTR_ID_INSTNO));
        // Declares a four-byte value but supplies only two bytes, while count 1 and length 4 are
        // passed as given.
        final byte[] cut = bytes(2351, 4, 0x0001);
        assertThrows(IndexOutOfBoundsException.class,
                () -> MdcObject.fromBytes(new ByteArray(cut), MdcPartObj.UNKNOWN, PartitionNomenclature.Unspecified, 1, 4));
    }
}
