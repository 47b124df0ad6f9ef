package com.pelbera.digitalhealth.novopen.sdk;

/**
 * An error the pen SDK reports: its code and a message that tells more.
 */
public final class SdkError {
    private final Code code;
    private final String extendedMessage;

    public SdkError(Code code, String extendedMessage) {
        this.code = code;
        this.extendedMessage = extendedMessage;
    }

    public Code getCode() {
        return code;
    }

    public String getExtendedMessage() {
        return extendedMessage;
    }

    /** The kinds of error; PayloadRunnable opcode 22 maps ordinals 1, 12 and 13 to scan errors. */
    public enum Code {
        UNKNOWN,
        PEN_NOT_SETUP,
        NFC_DISABLED,
        NFC_NOT_SUPPORTED,
        TAG_LOST,
        COMMUNICATION_ERROR,
        INVALID_RESPONSE,
        PEN_LOCKED,
        PEN_NOT_FOUND,
        STORAGE_ERROR,
        TIMEOUT,
        BUSY,
        UNSUPPORTED_FIRMWARE_VERSION,
        ALREADY_REGISTERED
    }
}
