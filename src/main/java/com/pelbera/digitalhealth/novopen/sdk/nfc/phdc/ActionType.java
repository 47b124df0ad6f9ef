/*
 * Maps an action code from a pen's reply to its type by scanning the constants; any code other
 * than 0x0C0D gives UNKNOWN.
 */
package com.pelbera.digitalhealth.novopen.sdk.nfc.phdc;

/**
 * Actions on a PM-store (IEEE 11073-20601).
 */
public enum ActionType {
    MDC_ACT_SEG_GET_INFO(0x0C0D),
    UNKNOWN(-1);

    public final int code;

    ActionType(final int code) {
        this.code = code;
    }

    public static ActionType fromCode(final int code) {
        for (final ActionType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
