package unnamed;

import io.grpc.Metadata;
import io.grpc.internal.StreamListener;

/**
 * Runnables that forward one stream-listener call: kind 27 messagesAvailable, 28 headersRead.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 27:
                ((DeferredCallbackWrapper) this.target).delegate.messagesAvailable((StreamListener.MessageProducer) this.argument);
                return;
            default:
                ((DeferredCallbackWrapper) this.target).delegate.headersRead((Metadata) this.argument);
        }
    }
}
