package unnamed;

import com.pelbera.digitalhealth.novopen.sdk.nfc.ByteArray;

/**
 * A pen's reply to an NFC command, less its status word.
 */
public class ApduResponse {
    public final ByteArray data;

    public ApduResponse(ByteArray data) {
        this.data = data;
    }
}
