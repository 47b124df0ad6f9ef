package unnamed;

/**
 * Where a transport's events go; it adds its own metadata to each event before it is stored.
 */
public interface EventBackend {
    EventRecord decorate(EventRecord event);
}
