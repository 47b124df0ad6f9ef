package unnamed;

import com.pelbera.digitalhealth.novopen.sdk.nfc.ByteArray;
import com.pelbera.digitalhealth.novopen.sdk.nfc.phdc.MdcObject;
import com.pelbera.digitalhealth.novopen.sdk.nfc.phdc.MdcPartObj;

import java.util.function.Function;

/**
 * An object's observed value (MDC_ATTR_NU_VAL_OBS_SIMP); the supervisory object's starts with the
 * event counter.
 */
public final class MdcObjectValueMapper implements Function<MdcObject, ByteArray> {

    @Override
    public ByteArray apply(final MdcObject mdcObject) {
        return mdcObject.getAttributeValue(MdcPartObj.MDC_ATTR_NU_VAL_OBS_SIMP);
    }
}
