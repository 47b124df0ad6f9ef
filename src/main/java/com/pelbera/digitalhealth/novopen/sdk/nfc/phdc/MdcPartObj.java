/*
 * Names object class and attribute codes of the object partition; each constant keeps its numeric
 * code, and no lookup from code to constant exists here.
 */
package com.pelbera.digitalhealth.novopen.sdk.nfc.phdc;

/**
 * Object class and attribute codes of the object partition (IEEE 11073-20601) that a pen sends.
 */
public enum MdcPartObj {
    /**
     * The two object-class codes, 6 and 61, come first; the attribute ids after them run upward
     * from 2337.
     */
    MDC_MOC_VMO_METRIC_NU(6),
    MDC_MOC_VMO_PMSTORE(61),
    MDC_ATTR_ID_HANDLE(2337),
    MDC_ATTR_ID_INSTNO(2338),
    MDC_ATTR_ID_MODEL(2344),
    MDC_ATTR_ID_PROD_SPECN(2349),
    MDC_ATTR_ID_TYPE(2351),
    MDC_ATTR_NUM_SEG(2385),
    MDC_ATTR_OP_STAT(2387),
    MDC_ATTR_SEG_USAGE_CNT(2427),
    MDC_ATTR_SYS_ID(2436),
    MDC_ATTR_TIME_ABS(2439),
    MDC_ATTR_TIME_END_SEG(2442),
    MDC_ATTR_TIME_REL(2447),
    MDC_ATTR_TIME_START_SEG(2450),
    MDC_ATTR_UNIT_CODE(2454),
    MDC_ATTR_DEV_CONFIG_ID(2628),
    MDC_ATTR_MDS_TIME_INFO(2629),
    MDC_ATTR_METRIC_SPEC_SMALL(2630),
    MDC_ATTR_REG_CERT_DATA_LIST(2635),
    MDC_ATTR_PM_STORE_CAPAB(2637),
    MDC_ATTR_PM_SEG_MAP(2638),
    MDC_ATTR_SEG_STATS(2640),
    MDC_ATTR_ATTRIBUTE_VAL_MAP(2645),
    MDC_ATTR_NU_VAL_OBS_SIMP(2646),
    MDC_ATTR_SYS_TYPE_SPEC_LIST(2650),
    /**
     * Its -1 matches no real code; MDSAttributeResponse passes it as the object class when parsing
     * the MDS attributes.
     */
    UNKNOWN(-1);

    public final int code;

    MdcPartObj(final int code) {
        this.code = code;
    }
}
