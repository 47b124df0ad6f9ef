package unnamed;

/** The outcome of a read that a ResultListener receives. */
public interface ReadResult {
}
