package unnamed;

/**
 * A role that CompositeListener gives a type; no members are called on it.
 */
public interface DataCallback {
}
