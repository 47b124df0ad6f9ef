package com.pelbera.digitalhealth.novopen.sdk;

/**
 * <h1>SdkModel NFC State</h1>
 * Specifies the state of the NFC reader
 */
public enum SdkModel$NfcState
{
    /**
     * Defines that the NFC reader is in idle state
     */
    IDLE,
    /**
     * Defines that the NFC reader is listening for NFC
     * tags in its vicinity
     */
    LISTENING,
    /**
     * Defines that the NFC reader is connected to
     * an NFC tag
     */
    CONNECTED
}
