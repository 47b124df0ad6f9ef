package com.pelbera.digitalhealth.novopen.sdk;

/**
 * The SDK model's enums: the actions it reports, the manager's state and the NFC reader's state.
 */
public final class SdkModel {

/**
 * Defines valid actions that can be performed for novo pen sdk model
 */
public enum Action
{
    /**
     * Loads previously registered novo pens
     */
    LOADING_REGISTERED_NOVO_PENS,
    /**
     * Like the loading entry above, the names from here through DELETING_LOCAL_STORAGE describe
     * operations in progress, and the later constants report status updates. Inserting a constant
     * shifts the ordinal of every constant after it.
     */
    DELETING_REGISTERED_NOVO_PEN,
    PURGING_REGISTERED_NOVOPEN,
    SAVING_NOVO_PEN,
    DELETING_LOCAL_STORAGE,
    /**
     * Updates the status that all previously
     * registered novo pens have been loaded
     */
    REGISTERED_NOVO_PENS_LOADED,
    /**
     * Updates the status that the previously
     * registered novo pen has been deleted
     */
    REGISTERED_NOVO_PEN_DELETED,
    /**
     * Updates the status that a new novo pen
     * has been registered
     */
    REGISTERED_NOVO_PEN_CREATED,
    /**
     * Updates the status that a previously
     * registered novo pen has been updated
     */
    REGISTERED_NOVO_PEN_UPDATED,
    /**
     * Updates the status that an unregistered novo
     * pen has been discovered
     */
    UNREGISTERED_NOVO_PEN_DISCOVERED,
    /**
     * Updates the status that a previously registered or
     * unregistered novo pen has been discovered
     */
    NOVO_PEN_DISCOVERED,
    /**
     * Updates the status that the nfc state has changed
     */
    NFC_STATE_CHANGED,
    /**
     * Updates the status that an unregistered novo pen has been discarded
     */
    UNREGISTERED_NOVO_PEN_DISCARDED,
    /**
     * Updated status when storage is deleted
     */
    STORAGE_DELETED
}

/**
 * <h1>SdkModel Manager State</h1>
 * Specifies the states of the SdkModel manager
 */
public enum ManagerState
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

/**
 * <h1>SdkModel NFC State</h1>
 * Specifies the state of the NFC reader
 */
public enum NfcState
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
}
