package unnamed;

/**
 * kind picks the action: 0 requests, 1 flushes, and any other value closes the stream.
 */
public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final CallState target;

    public DispatchRunnable2(CallState callState, int i) {
        this.kind = i;
        this.target = callState;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CallState callState = this.target;
                // A closed stream is not asked to request again. A failure is passed to the error
                // handler before the stream is closed.
                if (!((ManagedStream) callState.stream).isClosed()) {
                    try {
                        ((ManagedStream) callState.stream).request();
                    } catch (Throwable error) {
                        ((ErrorHandler) callState.errorHandler).onError(error);
                        ((ManagedStream) callState.stream).close();
                    }
                }
                break;
            case 1:
                ((ManagedStream) this.target.stream).flush();
                break;
            default:
                ((ManagedStream) this.target.stream).close();
                break;
        }
    }
}
