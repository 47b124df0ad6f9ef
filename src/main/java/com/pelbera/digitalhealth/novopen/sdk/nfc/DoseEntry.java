/*
 * Holds the time of one dose log entry; the Date is stored as given, not copied, so later changes
 * to it change the entry.
 */
package com.pelbera.digitalhealth.novopen.sdk.nfc;

import com.pelbera.digitalhealth.novopen.sdk.Dose;

import java.io.Serializable;
import java.util.Date;

/**
 * One dose from a pen's dose log.
 */
public class DoseEntry implements Dose, Serializable {

    public static final long serialVersionUID = 1L;

    private final Date time;

    public DoseEntry(final Date time) {
        this.time = time;
    }

    @Override
    public Date getTime() {
        return time;
    }
}
