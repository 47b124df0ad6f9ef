package unnamed;

/**
 * A call's stream and the handler that hears of its failures.
 */
public final class CallState {
    public final Object stream;
    public final Object errorHandler;

    public CallState(ManagedStream stream, ErrorHandler errorHandler) {
        this.stream = stream;
        this.errorHandler = errorHandler;
    }
}
