package unnamed;

/**
 * Immutable pairing of a converter with the source and target types it is registered for.
 */
public final class ConverterRegistration {
    public final Converter converter;
    public final Class sourceType;
    public final Class targetType;

    public ConverterRegistration(Class sourceType, Class targetType, Converter converter) {
        this.sourceType = sourceType;
        this.targetType = targetType;
        this.converter = converter;
    }
}
