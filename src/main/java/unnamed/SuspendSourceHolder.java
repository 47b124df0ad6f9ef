package unnamed;

/** A source whose state a Container holds. */
public interface SuspendSourceHolder {
}
