package unnamed;

import android.nfc.tech.IsoDep;

import com.pelbera.digitalhealth.novopen.sdk.nfc.ApduException;
import com.pelbera.digitalhealth.novopen.sdk.nfc.ByteArray;
import com.pelbera.digitalhealth.novopen.sdk.nfc.DoseEntry;
import com.pelbera.digitalhealth.novopen.sdk.nfc.DoseLogNfc;
import com.pelbera.digitalhealth.novopen.sdk.nfc.NovoPenConfigurationImpl;
import com.pelbera.digitalhealth.novopen.sdk.nfc.NovoPenNfc;
import com.pelbera.digitalhealth.novopen.sdk.nfc.file.ConfirmedEventReport;
import com.pelbera.digitalhealth.novopen.sdk.nfc.file.MDSAttributeResponse;
import com.pelbera.digitalhealth.novopen.sdk.nfc.file.NDEFFile;
import com.pelbera.digitalhealth.novopen.sdk.nfc.file.SegmentInfoResponse;
import com.pelbera.digitalhealth.novopen.sdk.nfc.file.SegmentResponse;
import com.pelbera.digitalhealth.novopen.sdk.nfc.tag.InstructionCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads an insulin pen's tag: a PHD exchange (IEEE 11073-20601 messages in the pen's NDEF file).
 * The pen opens with its configuration report; each of the app's requests (get the MDS
 * attributes, get the PM-store's segment info, trigger the segment's transfer) is answered by the
 * pen's next message: its serial number, its dose log segment, the doses. Each entry of the
 * segment begins with the dose's time, in seconds since 1970 (UTC).
 */
public class PenTagReader extends NfcUtils {
    /** roiv-cmip-get on the MDS (handle 0), all attributes. */
    private static final ByteArray GET_MDS = ByteArray.of(0xE7, 0, 0, 14, 0, 12, 0, 1, 1, 3, 0, 6, 0, 0, 0, 0, 0, 0);
    /** roiv-cmip-confirmed-action MDC_ACT_SEG_GET_INFO on the PM-store (handle 0x100), all segments. */
    private static final ByteArray GET_SEGMENT_INFO = ByteArray.of(0xE7, 0, 0, 20, 0, 18, 0, 2, 1, 7, 0, 12, 1, 0, 0x0C, 0x0D, 0, 6, 0, 1, 0, 2, 0, 0);

    /** Which message the exchange reads next. */
    private int step;

    public NovoPenNfc readPen(IsoDep isoDep, byte[] tagId) throws ApduException, IOException {
        isoDep.connect();
        try {
            ByteStreamReader session = new ByteStreamReader(isoDep);
            step = 0;
            ConfirmedEventReport report = (ConfirmedEventReport) readNdefFile(session);
            request(session, GET_MDS);
            MDSAttributeResponse mds = (MDSAttributeResponse) readNdefFile(session);
            request(session, GET_SEGMENT_INFO);
            SegmentInfoResponse info = (SegmentInfoResponse) readNdefFile(session);
            int handle = info.getObjectHandle();
            int segment = info.getInstanceNumber();
            // roiv-cmip-confirmed-action MDC_ACT_SEG_TRIG_XFER of the segment
            request(session, ByteArray.of(0xE7, 0, 0, 16, 0, 14, 0, 3, 1, 7, 0, 8, handle >> 8, handle, 0x0C, 0x1C, 0, 2, segment >> 8, segment));
            SegmentResponse doses = (SegmentResponse) readNdefFile(session);
            List<DoseEntry> entries = new ArrayList<>();
            ByteArray data = doses.getSegmentData();
            for (int i = 0; i < doses.getEntriesCount(); i++) {
                long seconds = data.getInt(i * data.size() / doses.getEntriesCount()) & 0xFFFFFFFFL;
                entries.add(new DoseEntry(new Date(seconds * 1000)));
            }
            return new NovoPenNfc(0, new ByteArray(tagId), 0, 0, null, null,
                    new NovoPenConfigurationImpl(report, mds), new DoseLogNfc(entries), null);
        } finally {
            isoDep.close();
        }
    }

    /** Writes the app's message (NLEN, then a PHD record with the next message count). */
    private static void request(ByteStreamReader session, ByteArray apdu) throws ApduException, IOException {
        session.messageCount = session.messageCount == 15 ? 0 : session.messageCount + 1;
        int recordLength = apdu.size() + 7;
        ByteArray file = ByteArray.of(recordLength >> 8, recordLength, 0xD1, 3, apdu.size() + 1, 'P', 'H', 'D', 0x80 | session.messageCount)
                .append(apdu);
        new NfcCommand("WRITE", InstructionCode.UPDATE_BINARY, ByteArray.of(0, 0), file, 0, new ResponseHandler(0))
                .transceive((IsoDep) session.tag);
    }

    /** Selects the NDEF file (E104) before each read. */
    @Override
    public NfcCommand createCommand(ByteStreamReader session) {
        return new NfcCommand("SELECT", InstructionCode.SELECT, ByteArray.of(0, 12), ByteArray.of(0xE1, 0x04), 0,
                new ResponseHandler(0));
    }

    @Override
    public NDEFFile parseNdefFile(ByteArray data) {
        switch (step++) {
            case 0:
                return new ConfirmedEventReport(data);
            case 1:
                return new MDSAttributeResponse(data);
            case 2:
                return new SegmentInfoResponse(data);
            default:
                return new SegmentResponse(data);
        }
    }

    @Override
    public boolean canHandle(Object key) {
        return false;
    }

    @Override
    public Object getCurrentValue() {
        return null;
    }

    @Override
    public float getAlphaOf(Object currentValue) {
        return 0;
    }

    @Override
    public void setAlphaOf(Object currentValue, float alpha) {
    }
}
