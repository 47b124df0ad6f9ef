/*
 * Checks the pen record's copy-returning setters, which product codes it reports as supported,
 * which fields its equality uses, and that a configured pen survives Java serialization. The
 * helper gives every pen the same system id, extension id and start date. Only the uid, the two
 * codes and the log change from test to test. The configuration is built with the configuration
 * tests' builders and PhdBytes.
 */
package com.pelbera.digitalhealth.novopen.sdk.nfc;

import static com.pelbera.digitalhealth.novopen.sdk.nfc.PhdBytes.attr;
import static com.pelbera.digitalhealth.novopen.sdk.nfc.PhdBytes.prodSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.Date;

public class NovoPenNfcTest {

    /**
     * Every pen built by pen() shares this system id, so equality in these tests never turns on
     * it.
     */
    private static final ByteArray SYSTEM_ID = new ByteArray(new byte[] {1, 2, 3, 4, 5, 6, 7, 8});

    private static NovoPenNfc pen(final long uid, final int companyCode, final int productCode, final DoseLogNfc log) {
        return new NovoPenNfc(uid, SYSTEM_ID, companyCode, productCode, "ext", new Date(1000), null, log, null);
    }

    @Test
    public void supportedPenIsCopiedWithNewLogErrorDoseAndConfiguration() {
        final NovoPenNfc pen = pen(77, 5221, 1, null);
        assertTrue(pen.isSupportedProduct());

        final DoseLogNfc log = new DoseLogNfc(Collections.singletonList(new DoseEntry(null)));
        final DoseEntry errorDose = new DoseEntry(null);
        final NovoPenConfigurationImpl configuration = new NovoPenConfigurationImpl(
                NovoPenConfigurationImplTest.configReport(NovoPenConfigurationImplTest.object(6, 1, attr(2646, 3, 0))),
                NovoPenConfigurationImplTest.mdsResponse());
        final Date clockStart = new Date(2000);

        // Each with-call returns a new pen. Chaining three calls shows that a later copy keeps
        // what an earlier one set, while uid, product code and extension id carry through
        // unchanged.
        final NovoPenNfc copy = pen.withDoseLog(log).withDoseLogErrorDose(errorDose)
                .withConfigurationAndClockStart(configuration, clockStart);

        assertSame(log, copy.getDoseLog());
        assertSame(errorDose, copy.getDoseLogErrorDose());
        assertSame(configuration, copy.getNovoPenConfiguration());
        assertEquals(clockStart, copy.getLastInternalClockStart());
        assertEquals(77, copy.getUid());
        assertEquals(1, copy.getProductCode());
        assertEquals("ext", copy.getExtensionId());
        assertTrue(copy.isSupportedProduct());
        // The first pen was built with a null log and still has it, so the with-calls leave the
        // receiver untouched.
        assertNull(pen.getDoseLog());
    }

    @Test
    public void onlyCompany5221Product1IsSupported() {
        // Both codes must match: product 2 of company 5221 and product 1 of company 5220 are each
        // refused.
        assertFalse(pen(1, 5221, 2, null).isSupportedProduct());
        assertFalse(pen(1, 5220, 1, null).isSupportedProduct());
    }

    @Test
    public void equalityFollowsSystemIdConfigurationAndLog() {
        final DoseLogNfc log = new DoseLogNfc(Collections.emptyList());
        // Uid 1 against 2 and codes 5221/1 against 9/9 differ, yet the pens are equal because both
        // logs are empty and the system id is shared.
        assertEquals(pen(1, 5221, 1, log), pen(2, 9, 9, new DoseLogNfc(Collections.emptyList())));
        // Hash codes also match between an empty log and a null one.
        assertEquals(pen(1, 5221, 1, log).hashCode(), pen(2, 5221, 1, null).hashCode());
        assertNotEquals(pen(1, 5221, 1, log), pen(1, 5221, 1, new DoseLogNfc(Collections.singletonList(new DoseEntry(null)))));
    }

    @Test
    public void configuredPenSurvivesSerialization() throws Exception {
        final NovoPenNfc pen = pen(5, 5221, 1, null).withConfigurationAndClockStart(new NovoPenConfigurationImpl(
                NovoPenConfigurationImplTest.configReport(NovoPenConfigurationImplTest.object(6, 1, attr(2646, 3, 0))),
                NovoPenConfigurationImplTest.mdsResponse(attr(2349, prodSpec("SN", "LOT4711")))), new Date(3000));
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ObjectOutputStream objects = new ObjectOutputStream(out)) {
            objects.writeObject(pen);
        }
        // The object is rebuilt from the written bytes. The event counter of 3 comes from the
        // attribute value 3, 0 given at construction, so the configuration's parsed state survives
        // the round trip.
        final NovoPenNfc copy = (NovoPenNfc) new ObjectInputStream(new ByteArrayInputStream(out.toByteArray())).readObject();
        assertEquals(pen, copy);
        assertEquals(3, ((NovoPenConfigurationImpl) copy.getNovoPenConfiguration()).getEventCounter());
    }
}
