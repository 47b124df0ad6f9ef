/*
 * Holds two value stores side by side; ThreeArgFactory kind 6 builds it from its first and third
 * providers.
 */
package unnamed;

/** Joins two value stores. */
public final class StoreBridge {
    public final ValueStore firstStore;
    public final ValueStore secondStore;

    public StoreBridge(ValueStore firstStore, ValueStore secondStore) {
        this.firstStore = firstStore;
        this.secondStore = secondStore;
    }
}
