package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds calls meant for the delegate in pendingActions until ready is true. After that, calls pass
 * straight through.
 */
public final class DeferredCallbackWrapper implements cr {
        public final cr delegate;
        public List pendingActions;
        public volatile boolean ready;

        public DeferredCallbackWrapper(cr delegate) {
            this.pendingActions = new ArrayList();
            this.delegate = delegate;
        }

        /**
         * Checking ready and queueing share one lock, so an action is either queued or run, never
         * both. Running happens outside the lock.
         */
        public final void runOrQueue(Runnable action) {
            synchronized (this) {
                if (!this.ready) {
                    this.pendingActions.add(action);
                    return;
                }
            }

            action.run();
        }

        @Override
        public final void d(gT0 subscription) {
            // Fast path reads the volatile flag without locking.
            if (this.ready) {
                this.delegate.d(subscription);
                return;
            }
            this.runOrQueue(new ActionRunnable(27, this, subscription));
        }

        @Override
        public final void i() {
            if (this.ready) {
                this.delegate.i();
                return;
            }
            this.runOrQueue(new Vf0(19, this));
        }

        @Override
        public final void k(en0 error) {
            this.runOrQueue(new ActionRunnable(28, this, error));
        }

        @Override
        public final void x(fS0 status, br event, en0 error) {
            this.runOrQueue(new B(this, status, event, error, 2));
        }
    }
