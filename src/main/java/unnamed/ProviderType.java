package unnamed;

/** The type that FontRequestConfigFactory provides. */
public interface ProviderType {
}
