package com.pelbera.digitalhealth.novopen.sdk.nfc.tag;

/**
 * The ISO 7816-4 instruction byte (INS) of an NFC command to a pen's tag.
 */
public enum InstructionCode {
    SELECT(0xA4),
    READ_BINARY(0xB0),
    UPDATE_BINARY(0xD6);

    public final byte code;

    InstructionCode(final int code) {
        this.code = (byte) code;
    }
}
