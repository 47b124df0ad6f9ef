package unnamed;

/** A store of values that StoreBridge joins. */
public interface ValueStore {
}
