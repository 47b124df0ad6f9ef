package unnamed;

/**
 * A role that ComponentPair gives a type; no members are called on it.
 */
public interface EntryHandler {
}
