package unnamed;

/** Makes an object of its provided type for a context. */
public interface TypedProviderFactory {
    Object create(ProviderContext providerContext);

    Class getProvidedType();
}
