/*
 * Each instance packs one deferred call as a kind code plus a target and an argument, so a single
 * Runnable class can be queued for several jobs. run() casts both objects to the types its kind
 * expects.
 */
package unnamed;

import android.app.Application;

import io.grpc.Metadata;
import io.grpc.internal.StreamListener;

/**
 * Runnables that forward one stream-listener call: kind 27 messagesAvailable, 28 headersRead;
 * and the steps around an activity's recreation: 1 marks the token being recreated, 2 removes
 * the recreation's lifecycle callbacks.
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

    /**
     * The boolean is ignored: this overload builds the same runnable as the three-argument
     * constructor.
     */
    public ActionRunnable(int kind, Object target, Object argument, boolean unused) {
        this(kind, target, argument);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ((RecreateCallbacks) this.target).currentlyRecreatingToken = this.argument;
                return;
            case 2:
                ((Application) this.target).unregisterActivityLifecycleCallbacks((RecreateCallbacks) this.argument);
                return;
            case 27:
                ((DeferredCallbackWrapper) this.target).delegate.messagesAvailable((StreamListener.MessageProducer) this.argument);
                return;
            // Every kind other than 1, 2 and 27 lands here, so any other code is run as
            // headersRead, with its target and argument cast to those types.
            default:
                ((DeferredCallbackWrapper) this.target).delegate.headersRead((Metadata) this.argument);
        }
    }
}
