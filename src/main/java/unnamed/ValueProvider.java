package unnamed;

/** A provider built from other providers. */
public interface ValueProvider extends ValueSource {
}
