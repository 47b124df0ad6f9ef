package unnamed;

/** A provider that ProviderFactory2 reads from: get() gives a new or held value. */
public interface DependencyProvider extends ValueSource {
}
