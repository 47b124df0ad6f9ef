package com.pelbera.digitalhealth.novopen.sdk.nfc;

import java.io.Serializable;

/**
 * One dose from a pen's dose log.
 */
public class DoseEntry implements Serializable {

    public static final long serialVersionUID = 1L;
}
