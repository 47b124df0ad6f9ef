/*
 * Keeps a dose log as its own copy of the entry list, with equality, hash and text taken from that
 * list.
 */
package com.pelbera.digitalhealth.novopen.sdk.nfc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The dose log read from a pen: its entries in the pen's order.
 */
public class DoseLogNfc implements Serializable {

    public static final long serialVersionUID = 1L;

    private final List<DoseEntry> entries;

    public DoseLogNfc(final List<DoseEntry> entries) {
        // Copying shields the log from the caller's list, but getEntries hands out this copy
        // itself, so changes made through it do show.
        this.entries = new ArrayList<>(entries);
    }

    public final List<DoseEntry> getEntries() {
        return entries;
    }

    @Override
    public final boolean equals(final Object obj) {
        // DoseEntry does not override equals, so two logs match only when they hold the same entry
        // objects in the same order.
        return obj instanceof DoseLogNfc && entries.equals(((DoseLogNfc) obj).entries);
    }

    @Override
    public final int hashCode() {
        return entries.hashCode();
    }

    @Override
    public final String toString() {
        return "DoseLogNfc{entries=" + entries + '}';
    }
}
