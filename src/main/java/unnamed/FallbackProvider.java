package unnamed;

/** What the graph gives for an id it has no provider for. */
public final class FallbackProvider {
}
