package unnamed;

import com.pelbera.digitalhealth.novopen.sdk.nfc.ApduException;
import com.pelbera.digitalhealth.novopen.sdk.nfc.ByteArray;

/**
 * Checks a reply's status word (90 00 is success) and makes its response: kind 0 a plain
 * response, kind 1 a FileLengthResponse.
 */
public class ResponseHandler {
    private final int kind;

    public ResponseHandler(int kind) {
        this.kind = kind;
    }

    public ApduResponse handle(String command, byte[] reply) throws ApduException {
        int length = reply.length;
        if (length < 2 || reply[length - 2] != (byte) 0x90 || reply[length - 1] != 0) {
            throw new ApduException(command + " failed: " + new ByteArray(reply).toHexString());
        }
        ByteArray data = new ByteArray(reply).slice(0, length - 2);
        return kind == 1 ? new FileLengthResponse(data) : new ApduResponse(data);
    }
}
