package unnamed;

/**
 * Receives a failure.
 */
public interface ErrorHandler {
    void onError(Throwable error);
}
