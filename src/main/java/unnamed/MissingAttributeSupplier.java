package unnamed;

import com.pelbera.digitalhealth.novopen.sdk.nfc.phdc.MdcPartObj;

import java.util.NoSuchElementException;
import java.util.function.Supplier;

/**
 * The error for an object that lacks an attribute of the asked type.
 */
public final class MissingAttributeSupplier implements Supplier<RuntimeException> {
    private final MdcPartObj type;

    public MissingAttributeSupplier(final MdcPartObj type) {
        this.type = type;
    }

    @Override
    public RuntimeException get() {
        return new NoSuchElementException("No attribute " + type);
    }
}
