package unnamed;

/** Receives the app state manager's events. */
public interface EventTracker {
}
