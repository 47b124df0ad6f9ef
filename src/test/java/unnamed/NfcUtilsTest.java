/*
 * Exercises the NFC reading helpers against PenTagShadow, which answers tag commands from a byte
 * file held in static fields. Each read test puts a framed message in that file with holdMessage
 * and reads it through a session whose message counter it sets first. It then checks the parsed
 * payload, the counter after the read and what the shadow recorded. The last two tests cover the
 * null-parameter check and how a dose time is formatted for each zone option.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.pelbera.digitalhealth.novopen.sdk.nfc.ApduException;
import com.pelbera.digitalhealth.novopen.sdk.nfc.ByteArray;
import com.pelbera.digitalhealth.novopen.sdk.nfc.DoseEntry;
import com.pelbera.digitalhealth.novopen.sdk.nfc.file.NDEFFile;

import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowIsoDep;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PenTagShadow.class)
public class NfcUtilsTest {

    /** The pen's reader (it selects the NDEF file first), parsing what it reads as a plain PHD message. */
    private final NfcUtils reader = new PenTagReader() {
        @Override
        public NDEFFile parseNdefFile(ByteArray data) {
            // Wraps the read bytes directly in an NDEFFile, so the test sees the payload exactly
            // as it was read.
            return new NDEFFile(data);
        }
    };

    /** One NDEF record (type "PHD", 4-byte payload length): the PHD header, then the APDU. */
    private static byte[] phdMessage(int header, byte[] apdu) {
        // Ten bytes precede the APDU: the record header byte, a type length of 3, a four-byte
        // payload length with only its low two bytes set, the three type letters and the PHD
        // header byte. For example, a 1000-byte APDU gives a payload length of 1001, stored as
        // 0x03 and 0xE9 in bytes 4 and 5.
        byte[] record = new byte[10 + apdu.length];
        record[0] = (byte) 0xC1;
        record[1] = 3;
        // The payload is the PHD header byte plus the APDU, hence the extra one.
        int payloadLength = apdu.length + 1;
        record[4] = (byte) (payloadLength >> 8);
        record[5] = (byte) payloadLength;
        record[6] = 'P';
        record[7] = 'H';
        record[8] = 'D';
        record[9] = (byte) header;
        System.arraycopy(apdu, 0, record, 10, apdu.length);
        return record;
    }

    private static ByteStreamReader session(int messageCount) {
        // The session wraps a fresh IsoDep shadow. Its counter is a plain field, set directly so
        // that each test chooses its starting turn.
        ByteStreamReader session = new ByteStreamReader(ShadowIsoDep.newInstance());
        session.messageCount = messageCount;
        return session;
    }

    @Test
    public void readsAFileOfSeveralChunksFromThePen() throws Exception {
        // The shadow reads Le as a single byte, so one READ_BINARY returns at most 255 bytes. A
        // 1000-byte APDU in a 1012-byte file therefore has to be fetched in several chunks.
        byte[] apdu = new byte[1000];
        for (int i = 0; i < apdu.length; i++) {
            apdu[i] = (byte) (i * 7);
        }
        // holdMessage also clears the recorded instructions and queued replies, so the tag starts
        // fresh for this read.
        PenTagShadow.holdMessage(phdMessage(0x84, apdu));
        ByteStreamReader session = session(3);

        NDEFFile file = reader.readNdefFile(session);

        assertArrayEquals(apdu, file.getApdu().toByteArray());
        // Reading one message advances the counter by one, here from 3 to 4.
        assertEquals(4, session.messageCount);
        // The finish command cleared NLEN for the pen's next message.
        assertEquals(0, PenTagShadow.file[0] | PenTagShadow.file[1]);
    }

    @Test
    public void rejectsMessagesOutOfTurnAndKeepsTheCounter() {
        byte[] apdu = {0, 1};
        // All three headers are refused: the first two throw IllegalStateException and the third
        // throws IllegalArgumentException.
        PenTagShadow.holdMessage(phdMessage(0x83, apdu));
        ByteStreamReader session = session(2);
        assertThrows(IllegalStateException.class, () -> reader.readNdefFile(session));
        PenTagShadow.holdMessage(phdMessage(0x86, apdu));
        assertThrows(IllegalStateException.class, () -> reader.readNdefFile(session));
        // Each holdMessage clears the recorded instructions, so the 0xD6 check below covers only
        // this last read.
        PenTagShadow.holdMessage(phdMessage(0x44, apdu));
        assertThrows(IllegalArgumentException.class, () -> reader.readNdefFile(session));
        // The counter is still 2 after three rejected reads.
        assertEquals(2, session.messageCount);
        // Nothing was acknowledged: the pen keeps its message.
        assertTrue(!PenTagShadow.instructions.contains(0xD6));
    }

    @Test
    public void counterZeroResetsTheSessionAndTheCounterWrapsAfterFifteen() throws Exception {
        // A header of 0 resets the counter to 0 from any value, here 9.
        PenTagShadow.holdMessage(phdMessage(0, new byte[]{0, 1}));
        ByteStreamReader session = session(9);
        reader.readNdefFile(session);
        assertEquals(0, session.messageCount);

        PenTagShadow.holdMessage(phdMessage(0x80, new byte[]{0, 1}));
        // From 15, the next message wraps the counter to 0 instead of 16.
        session.messageCount = 15;
        reader.readNdefFile(session);
        assertEquals(0, session.messageCount);
    }

    @Test
    public void aFailedReadIsAnApduException() {
        // The message is empty, and the file is then replaced by a bare NLEN of 40. Reading 40
        // bytes after those two bytes runs past the file, the shadow answers 6B 00, and the reader
        // reports that as an ApduException.
        PenTagShadow.holdMessage(new byte[0]);
        PenTagShadow.file = new byte[]{0, 40};
        assertThrows(ApduException.class, () -> reader.readNdefFile(session(0)));
    }

    @Test
    public void aNullParameterIsReportedAtItsCaller() {
        // The message must name a method of this test class and the parameter, and the stack trace
        // must start at the caller rather than inside NfcUtils.
        NullPointerException thrown = assertThrows(NullPointerException.class, () -> NfcUtils.checkParameterNotNull(null, "pen"));
        assertTrue(thrown.getMessage(), thrown.getMessage().startsWith("Parameter specified as non-null is null: method unnamed.NfcUtilsTest."));
        assertTrue(thrown.getMessage().endsWith(", parameter pen"));
        assertEquals(NfcUtilsTest.class.getName(), thrown.getStackTrace()[0].getClassName());
        // Any non-null value passes without throwing.
        NfcUtils.checkParameterNotNull("", "pen");
    }

    @Test
    public void doseTimeTextInEachZone() {
        DateTimeZone before = DateTimeZone.getDefault();
        // The default zone is set to a +05:30 zone and restored in finally, so later tests keep
        // their own zone.
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Kolkata"));
        try {
            // Date(0) is the epoch: option 3 renders it in the default zone as 05:30, while
            // options 1 and 2 render it in UTC.
            DoseEntry dose = new DoseEntry(new Date(0));
            assertEquals("1970-01-01T05:30:00.000+05:30", NfcUtils.formatDoseTime(dose, 3));
            assertEquals("1970-01-01T00:00:00.000Z", NfcUtils.formatDoseTime(dose, 1));
            assertEquals("1970-01-01T00:00:00.000Z", NfcUtils.formatDoseTime(dose, 2));
            // "LOCAL" is no zone id: TimeZone falls back to GMT.
            assertEquals(TimeZone.getTimeZone("GMT"), TimeZone.getTimeZone("LOCAL"));
            // Option 4 also gives UTC, in line with the GMT fallback checked just above.
            assertEquals("1970-01-01T00:00:00.000Z", NfcUtils.formatDoseTime(dose, 4));
            assertThrows(NullPointerException.class, () -> NfcUtils.formatDoseTime(dose, 0));
        } finally {
            DateTimeZone.setDefault(before);
        }
    }
}
