/*
 * Turns a data APDU's 2-byte choice, as NDEFFile.getApduChoice returns it, into a message type by
 * scanning the constants; codes other than 0x0101 and 0x0207 give UNKNOWN.
 */
package com.pelbera.digitalhealth.novopen.sdk.nfc.phdc;

/**
 * Message types of a data APDU (IEEE 11073-20601).
 */
public enum ChoiceType {
    ROIV_CMIP_CONFIRMED_EVENT_REPORT(0x0101),
    RORS_CMIP_CONFIRMED_ACTION(0x0207),
    UNKNOWN(-1);

    public final int code;

    ChoiceType(final int code) {
        this.code = code;
    }

    public static ChoiceType fromCode(final int code) {
        for (final ChoiceType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
