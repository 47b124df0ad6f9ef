package unnamed;

/** What a TypedProviderFactory is asked to make an object for. */
public interface ProviderContext {
}
