/*
 * Maps an object's class and handle from a configuration report to a key by scanning the
 * constants.
 */
package com.pelbera.digitalhealth.novopen.sdk.nfc.file;

import com.pelbera.digitalhealth.novopen.sdk.nfc.phdc.MdcPartObj;
import com.pelbera.digitalhealth.novopen.sdk.nfc.phdc.PartitionNomenclature;

/**
 * The objects a pen lists in its configuration report, each known by its class and handle.
 * Any other object is UNKNOWN.
 */
public enum ConfirmedEventReportObjectKey {
    /**
     * These two keys share the numeric-observation class and differ only by handle, 1 or 2.
     */
    VMO_METRIC_NU_SUPERVISORY(MdcPartObj.MDC_MOC_VMO_METRIC_NU, 1),
    VMO_METRIC_NU_DOSE(MdcPartObj.MDC_MOC_VMO_METRIC_NU, 2),
    VMO_PMSTORE(MdcPartObj.MDC_MOC_VMO_PMSTORE, 0x0100),
    UNKNOWN(MdcPartObj.UNKNOWN, -1);

    public final MdcPartObj objectClass;

    public final int handle;

    ConfirmedEventReportObjectKey(final MdcPartObj objectClass, final int handle) {
        this.objectClass = objectClass;
        this.handle = handle;
    }

    /**
     * The handle is compared by its code; 0x0100 is 256, ExternalNomenclature's code. No partition
     * has code -1, so UNKNOWN never matches in the loop and comes only from the final return.
     */
    public static ConfirmedEventReportObjectKey of(final MdcPartObj objectClass, final PartitionNomenclature handle) {
        for (final ConfirmedEventReportObjectKey key : values()) {
            if (key.objectClass == objectClass && key.handle == handle.code) {
                return key;
            }
        }
        return UNKNOWN;
    }
}
