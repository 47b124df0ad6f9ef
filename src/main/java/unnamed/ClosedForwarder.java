/*
 * Carries a target, three arguments and a kind. run ignores the kind: it casts the target to
 * DeferredCallbackWrapper and calls its delegate's closed with the arguments as status, RPC
 * progress and trailing metadata.
 */
package unnamed;

import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.internal.ClientStreamListener;

/**
 * Runnables with three arguments: kind 2 forwards closed of a DeferredCallbackWrapper.
 */
public final class ClosedForwarder implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    /**
     * The arguments must have those types, or run throws a ClassCastException.
     */
    public ClosedForwarder(Object target, Object first, Object second, Object third, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((DeferredCallbackWrapper) this.target).delegate.closed((Status) this.first, (ClientStreamListener.RpcProgress) this.second, (Metadata) this.third);
    }
}
