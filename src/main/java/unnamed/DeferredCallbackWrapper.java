/*
 * Wraps a gRPC client stream listener so its callbacks are held in a queue until
 * drainPendingCallbacks runs, and after that go straight to the delegate. Each callback goes
 * through runOrQueue, which either queues the action or runs it on the caller's thread. The queue
 * and the ready flag are shared state, changed only while holding this object's monitor. Callbacks
 * keep their arrival order because ready turns true only once the queue is empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.internal.ClientStreamListener;
import io.grpc.internal.StreamListener;

public final class DeferredCallbackWrapper implements ClientStreamListener {
        public final ClientStreamListener delegate;
        /**
         * Holds actions waiting for the drain; set to null once ready is true, so it is touched
         * only while ready is false.
         */
        public List pendingActions;
        public volatile boolean ready;

        public DeferredCallbackWrapper(ClientStreamListener delegate) {
            this.pendingActions = new ArrayList();
            this.delegate = delegate;
        }

        public final void runOrQueue(Runnable action) {
            synchronized (this) {
                // Checking ready under the lock means no action can be added after the drain has
                // nulled the list; once ready, the action runs outside the lock.
                if (!this.ready) {
                    this.pendingActions.add(action);
                    return;
                }
            }

            action.run();
        }

        /**
         * Runs the queued actions in order, then lets later calls pass straight through. Actions
         * queued while draining run in the same call.
         */
        public final void drainPendingCallbacks() {
            // Two lists are swapped so the batch runs outside the lock while new actions queue
            // into the emptied list, which is then cleared and reused.
            List toRun = new ArrayList();
            while (true) {
                synchronized (this) {
                    if (this.pendingActions.isEmpty()) {
                        // ready is set only when a check under the lock finds the queue empty, so
                        // no queued action is skipped or run after a later direct call.
                        this.pendingActions = null;
                        this.ready = true;
                        return;
                    }
                    List queued = this.pendingActions;
                    this.pendingActions = toRun;
                    toRun = queued;
                }
                for (Object action : toRun) {
                    ((Runnable) action).run();
                }
                toRun.clear();
            }
        }

        @Override
        public final void messagesAvailable(StreamListener.MessageProducer subscription) {
            // The unlocked read of ready is only a shortcut; a false reading falls to runOrQueue,
            // which checks again under the lock.
            if (this.ready) {
                this.delegate.messagesAvailable(subscription);
                return;
            }
            this.runOrQueue(new ActionRunnable(27, this, subscription));
        }

        @Override
        public final void onReady() {
            if (this.ready) {
                this.delegate.onReady();
                return;
            }
            this.runOrQueue(new OnReadyRunnable(19, this));
        }

        @Override
        public final void headersRead(Metadata headers) {
            // Headers and close always go through runOrQueue, so before the drain they wait behind
            // earlier callbacks.
            this.runOrQueue(new ActionRunnable(28, this, headers));
        }

        @Override
        public final void closed(Status status, ClientStreamListener.RpcProgress rpcProgress, Metadata trailers) {
            this.runOrQueue(new ClosedForwarder(this, status, rpcProgress, trailers, 2));
        }
    }
