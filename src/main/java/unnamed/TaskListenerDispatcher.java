/*
 * Adapts one listener of a PendingTask to its completion callback. onTaskFinished branches on kind
 * and, when the task's state matches, posts a runnable to the executor. Kind 0 fires only on
 * cancellation, kind 1 on any completion, kind 2 on a failure that is neither a success nor a
 * cancellation, and kind 3 on success. Kind 4 pairs a SuccessContinuation with a second task and
 * always posts. For kinds 0 to 3 the listener is read under lock before posting, and nothing is
 * posted when delegate is null.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;

import java.util.concurrent.Executor;

public final class TaskListenerDispatcher implements TaskStateObserver, OnSuccessListener, OnFailureListener, OnCanceledListener {
    /**
     * Selects the branch in onTaskFinished; it is fixed by whichever constructor is used and
     * ranges from 0 to 4.
     */
    public final int kind;
    /**
     * Monitor that guards reads of delegate for kinds 0 to 3; kind 4 stores the continuation here
     * instead.
     */
    public final Object lock;
    public final Executor executor;
    public final Object delegate;

    public TaskListenerDispatcher(Executor executor, OnCompleteListener listener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.delegate = listener;
    }

    public TaskListenerDispatcher(Executor executor, OnFailureListener listener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.delegate = listener;
    }

    public TaskListenerDispatcher(Executor executor, OnSuccessListener listener) {
        this.kind = 3;
        this.lock = new Object();
        this.executor = executor;
        this.delegate = listener;
    }

    /**
     * Kind 4 keeps the transformer in lock and the target task in delegate. The onSuccess,
     * onFailure and onCanceled methods cast delegate to PendingTask, so they fit this kind
     * only.
     */
    public TaskListenerDispatcher(Executor executor, SuccessContinuation continuation, PendingTask task) {
        this.kind = 4;
        this.executor = executor;
        this.lock = continuation;
        this.delegate = task;
    }

    public TaskListenerDispatcher(TaskExecutor executor, OnCanceledListener listener) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = executor;
        this.delegate = listener;
    }

    @Override
    public final void onTaskFinished(PendingTask task) {
        switch (this.kind) {
            case 0:
                if (task.canceled) {
                    Object object = this.lock;
                    synchronized (object) {
                        object = (OnCanceledListener) this.delegate;
                        if ((object) == null) return;
                    }
                    // Only this dispatcher is handed to the runnable, not the task.
                    this.executor.execute(new IndexedRunnable(2, this));
                    return;
                }
                return;

            case 1:
                Object object2 = this.lock;
                synchronized (object2) {
                    object2 = (OnCompleteListener) this.delegate;
                    if ((object2) == null) return;
                }
                // Every finished task, whether successful, failed or canceled, is passed on
                // together with the task itself.
                this.executor.execute(new IndexedPairRunnable(27, this, task));
                return;

            case 2:
                if (task.isSuccessful()) {
                    return;
                }
                // A failure is what remains once success and cancellation are ruled out.
                if (task.canceled) {
                    return;
                }
                Object object3 = this.lock;
                synchronized (object3) {
                    object3 = (OnFailureListener) this.delegate;
                    if ((object3) == null) return;
                }
                this.executor.execute(new IndexedPairRunnable(29, this, task));
                return;

            case 3:
                if (task.isSuccessful()) {
                    Object object4 = this.lock;
                    synchronized (object4) {
                        object4 = (OnSuccessListener) this.delegate;
                        if ((object4) == null) return;
                    }
                    this.executor.execute(new TaskDispatchRunnable(this, task, 0));
                    return;
                }
                return;

            default:
                // Kind 4 posts for every outcome and skips the null check, since its delegate
                // holds the target task rather than a listener.
                this.executor.execute(new TaskDispatchRunnable(this, task, 2));
        }
    }

    /**
     * These three callbacks pass an outcome on to the task held in delegate, mirroring success,
     * failure and cancellation onto it.
     */
    @Override
    public void onSuccess(Object result) {
        ((PendingTask) this.delegate).setResult(result);
    }

    @Override
    public void onFailure(Exception exception) {
        ((PendingTask) this.delegate).setException(exception);
    }

    @Override
    public void onCanceled() {
        ((PendingTask) this.delegate).setCanceled();
    }
}
