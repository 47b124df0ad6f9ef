package unnamed;

/** The policy the graph gives where a country has none of its own. */
public final class PolicyStub {
}
