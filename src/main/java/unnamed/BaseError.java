package unnamed;

/**
 * An error with an optional message.
 */
public class BaseError extends Exception {
    public BaseError() {
    }

    public BaseError(String message) {
        super(message);
    }
}
