package com.pelbera.digitalhealth.novopen.sdk.nfc;

/**
 * A pen's NFC command failed: the pen answered with an error status word, or the exchange broke
 * off.
 */
public class ApduException extends Exception {

    public ApduException(final String message) {
        super(message);
    }

    public ApduException(final Throwable cause) {
        super(cause);
    }
}
