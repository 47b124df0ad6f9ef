package unnamed;

import com.pelbera.digitalhealth.novopen.sdk.nfc.ByteArray;

/**
 * The reply to reading NLEN: the length of the NDEF message that follows it in the file.
 */
public class FileLengthResponse extends ApduResponse {
    public final int fileLength;

    public FileLengthResponse(ByteArray data) {
        super(data);
        this.fileLength = data.readUnsignedShort(0);
    }
}
