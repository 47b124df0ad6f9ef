package unnamed;

/** Supplies a value on each get: the DI graph's provider. */
public interface ValueSource {
    Object get();
}
