package unnamed;

/** A record that cannot be converted (the record callback may throw it). */
public final class RecordException extends RuntimeException {
}
