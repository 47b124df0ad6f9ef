package com.pelbera.digitalhealth.novopen.sdk;

/**
 * <h1>SdkModel Manager State</h1>
 * Specifies the states of the SdkModel manager
 */
public enum SdkModel$ManagerState
{
    /**
     * Defines that the manager is in idle state
     */
    IDLE,
    /**
     * Defines that the manager is working
     */
    WORKING
}
