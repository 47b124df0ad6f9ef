package unnamed;

import android.nfc.tech.IsoDep;

import com.pelbera.digitalhealth.novopen.sdk.nfc.ApduException;
import com.pelbera.digitalhealth.novopen.sdk.nfc.ByteArray;
import com.pelbera.digitalhealth.novopen.sdk.nfc.tag.InstructionCode;

import java.io.IOException;

/**
 * One ISO 7816-4 command (CLA 00, INS, P1 P2, optional data, optional Le) sent to a pen's NDEF
 * file over IsoDep; its handler turns the reply into a response.
 */
public class NfcCommand {

    /** Reads NLEN, the 2-byte length at the start of the NDEF file. */
    public static final NfcCommand readLengthCommand = new NfcCommand("READ_LENGTH",
            InstructionCode.READ_BINARY, ByteArray.of(0, 0), null, 2, new ResponseHandler(1));

    /** Writes NLEN 0: the message was read and the pen may write its next one. */
    public static final NfcCommand finishCommand = new NfcCommand("FINISH",
            InstructionCode.UPDATE_BINARY, ByteArray.of(0, 0), ByteArray.of(0, 0), 0, new ResponseHandler(0));

    public final String name;
    private final byte[] apdu;
    private final ResponseHandler handler;

    /**
     * @param le the number of bytes asked for; 0 asks for none
     */
    public NfcCommand(String name, InstructionCode instruction, ByteArray p1p2, ByteArray data, int le,
            ResponseHandler handler) {
        this.name = name;
        this.handler = handler;
        ByteArray command = ByteArray.of(0, instruction.code).append(p1p2);
        if (data != null) {
            command = command.append(ByteArray.of(data.size())).append(data);
        }
        if (le > 0) {
            command = command.append(ByteArray.of(le));
        }
        this.apdu = command.toByteArray();
    }

    public ApduResponse transceive(IsoDep isoDep) throws ApduException, IOException {
        return handler.handle(name, isoDep.transceive(apdu));
    }
}
