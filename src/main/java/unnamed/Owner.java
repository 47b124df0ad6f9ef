package unnamed;

/**
 * A role that IndexedOwner gives a type; no members are called on it.
 */
public interface Owner {
}
