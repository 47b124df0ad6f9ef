package com.pelbera.digitalhealth.novopen.sdk.nfc.phdc;

/**
 * Object class and attribute codes of the object partition (IEEE 11073-20601) that a pen sends.
 */
public enum MdcPartObj {
    MDC_MOC_VMO_METRIC_NU(6),
    MDC_MOC_VMO_PMSTORE(61),
    MDC_ATTR_ID_INSTNO(2338),
    MDC_ATTR_ID_MODEL(2344),
    MDC_ATTR_ID_PROD_SPECN(2349),
    MDC_ATTR_ID_TYPE(2351),
    MDC_ATTR_SEG_USAGE_CNT(2427),
    MDC_ATTR_UNIT_CODE(2454),
    MDC_ATTR_METRIC_SPEC_SMALL(2630),
    MDC_ATTR_ATTRIBUTE_VAL_MAP(2645),
    MDC_ATTR_NU_VAL_OBS_SIMP(2646),
    UNKNOWN(-1);

    public final int code;

    MdcPartObj(final int code) {
        this.code = code;
    }
}
