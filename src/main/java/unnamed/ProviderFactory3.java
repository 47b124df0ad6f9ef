package unnamed;

import java.util.logging.Logger;

public final class ProviderFactory3 implements TypedProviderFactory {
    static {
        Logger.getLogger(ProviderFactory3.class.getName());
    }

    /**
     * Every call returns a new instance, provided under ProviderType.
     */
    @Override
    public final Object create(ProviderContext providerContext) {
        return new FontRequestConfig(23);
    }

    @Override
    public final Class getProvidedType() {
        return ProviderType.class;
    }
}
