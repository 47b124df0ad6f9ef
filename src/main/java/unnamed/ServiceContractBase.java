package unnamed;

/**
 * A role that ServiceContract gives a type; no members are called on it.
 */
public interface ServiceContractBase {
}
