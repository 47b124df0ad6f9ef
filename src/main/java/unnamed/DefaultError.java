package unnamed;

/**
 * A BaseError with one constructor without a message and one with a message.
 */
public final class DefaultError extends BaseError {
    public DefaultError() {
    }

    public DefaultError(String message) {
        super(message);
    }
}
