package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Hands a finished task to a TaskListenerDispatcher's listener: kind 27 to its completion
 * listener, kind 29 the task's failure to its failure listener.
 */
public final class IndexedPairRunnable implements Runnable {
    public final int kind;
    public final TaskListenerDispatcher dispatcher;
    public final PendingTask task;

    public IndexedPairRunnable(int kind, TaskListenerDispatcher dispatcher, PendingTask task) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        Object listener;
        synchronized (dispatcher.lock) {
            listener = dispatcher.delegate;
        }
        if (listener == null) {
            return;
        }
        if (kind == 27) {
            ((OnCompleteListener) listener).onComplete(task);
        } else {
            ((OnFailureListener) listener).onFailure(task.getException());
        }
    }
}
