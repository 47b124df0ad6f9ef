package com.pelbera.digitalhealth.novopen.sdk;

/**
 * Defines valid actions that can be performed for novo pen sdk model
 */
public enum SdkModel$Action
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
