/*
 * Reads the dispatcher's listener under its lock but calls it outside the lock, so the callback
 * never runs while the lock is held; a null listener makes run do nothing.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;

/** Kind 2: tells a TaskListenerDispatcher's cancel listener that its task was cancelled. */
public final class IndexedRunnable implements Runnable {
    /**
     * run does not read kind.
     */
    public final int kind;
    public final TaskListenerDispatcher dispatcher;

    public IndexedRunnable(int kind, TaskListenerDispatcher dispatcher) {
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        OnCanceledListener listener;
        synchronized (dispatcher.lock) {
            listener = (OnCanceledListener) dispatcher.delegate;
        }
        if (listener != null) {
            listener.onCanceled();
        }
    }
}
