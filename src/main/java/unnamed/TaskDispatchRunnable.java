package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;

import java.util.concurrent.CancellationException;

/**
 * Runs a finished task's outcome through a TaskListenerDispatcher. Kind 0 gives the result to its
 * success listener. Kind 2 continues a successful task: the transformer makes the next task from
 * the result, and that task's outcome (or the first task's failure or cancellation) becomes the
 * dispatcher's target task's.
 */
public final class TaskDispatchRunnable implements Runnable {
    public final TaskListenerDispatcher dispatcher;
    public final PendingTask task;
    public final int kind;

    public TaskDispatchRunnable(TaskListenerDispatcher dispatcher, PendingTask task, int kind) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            OnSuccessListener listener;
            synchronized (dispatcher.lock) {
                listener = (OnSuccessListener) dispatcher.delegate;
            }
            if (listener != null) {
                listener.onSuccess(task.getResult());
            }
            return;
        }
        if (task.canceled) {
            dispatcher.onCanceled();
            return;
        }
        if (!task.isSuccessful()) {
            dispatcher.onFailure(task.getException());
            return;
        }
        PendingTask next;
        try {
            next = (PendingTask) ((SuccessContinuation) dispatcher.lock).then(task.getResult());
        } catch (CancellationException e) {
            dispatcher.onCanceled();
            return;
        } catch (Exception e) {
            dispatcher.onFailure(e);
            return;
        }
        if (next == null) {
            dispatcher.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        next.addObserver(finished -> {
            if (finished.isSuccessful()) {
                dispatcher.onSuccess(finished.getResult());
            } else if (finished.canceled) {
                dispatcher.onCanceled();
            } else {
                dispatcher.onFailure(finished.getException());
            }
        });
    }
}
