package unnamed;

/**
 * Holds a registry entry together with its handler, both set once at construction.
 */
public final class ComponentPair {
    public final RegistryEntry entry;
    public final EntryHandler handler;
    public ComponentPair(RegistryEntry entry, EntryHandler handler) {
        this.entry = entry;
        this.handler = handler;
    }
}
