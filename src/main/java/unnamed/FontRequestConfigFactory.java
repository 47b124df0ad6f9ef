/*
 * A factory that provides FontRequestConfig objects of kind 23 under the ProviderType type that
 * getProvidedType reports.
 */
package unnamed;

import java.util.logging.Logger;

public final class FontRequestConfigFactory implements TypedProviderFactory {
    static {
        Logger.getLogger(FontRequestConfigFactory.class.getName());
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
