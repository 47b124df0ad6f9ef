package unnamed;

import com.pelbera.digitalhealth.novopen.sdk.nfc.file.ConfirmedEventReportObjectKey;
import com.pelbera.digitalhealth.novopen.sdk.nfc.file.MDSAttributeResponse;
import com.pelbera.digitalhealth.novopen.sdk.nfc.phdc.MdcObject;

import java.util.function.Function;

/**
 * Kind 4 gives an object's key in the configuration report, kind 5 the object itself and kind 16
 * the model name of an MDS attribute response (null when it has none).
 */
public final class AttributeMapper implements Function {
    public final int kind;

    public AttributeMapper(final int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(final Object value) {
        switch (this.kind) {
            case 4:
                return ConfirmedEventReportObjectKey.of(((MdcObject) value).getMdcPartObj(), ((MdcObject) value).getHandle());
            case 5:
                return value;
            default:
                return ((MDSAttributeResponse) value).getModelName();
        }
    }
}
