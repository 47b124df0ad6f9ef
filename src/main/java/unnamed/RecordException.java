package unnamed;

/** A record that cannot be converted. */
public final class RecordException extends RuntimeException {
    public RecordException(String message) {
        super(message);
    }
}
