package unnamed;

/** A provider that ThreeArgFactory reads from: get() gives a new or held value. */
public interface DependencyProvider extends ValueSource {
}
