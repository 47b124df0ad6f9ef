package unnamed;

/** The type that ProviderFactory3 provides. */
public interface ProviderType {
}
