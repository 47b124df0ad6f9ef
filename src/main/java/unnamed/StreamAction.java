/*
 * Runs one of three operations on a call's managed stream, chosen by kind: 0 requests more unless
 * the stream is closed, 1 flushes, and any other value closes.
 */
package unnamed;

public final class StreamAction implements Runnable {
    public final int kind;
    public final CallState target;

    public StreamAction(CallState target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CallState callState = this.target;
                // Any Throwable from request, errors included, goes to the error handler first and
                // only then is the stream closed, so the handler sees the failure while the stream
                // is still open.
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
