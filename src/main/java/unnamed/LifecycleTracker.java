package unnamed;

/** Traces a RequestJob's transport. */
public class LifecycleTracker {
}
