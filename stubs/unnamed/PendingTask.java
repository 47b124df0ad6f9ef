// Stand-in for Play services' task implementation, which the served play-services-tasks keeps
// package-private (TaskListenerDispatcher copies the listeners that it tells): a result, a
// failure or a cancellation, and the observers told once it is finished (each listener is one,
// through a TaskListenerDispatcher).
package unnamed;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * Holds a task's outcome and hands it once to each observer queued before completion, calling them
 * outside the lock so an observer can query the task.
 */
public class PendingTask extends Task<Object> {
    private boolean complete;
    public boolean canceled;
    private Object result;
    private Exception exception;
    private final List<TaskStateObserver> observers = new ArrayList<>();

    /**
     * A second call to setResult, setException or setCanceled overwrites the outcome without error
     * in this stub, unlike Play services' task, which throws once the task is already complete.
     */
    public void setResult(Object result) {
        synchronized (this) {
            this.result = result;
            complete = true;
        }
        notifyObservers();
    }

    public void setException(Exception exception) {
        synchronized (this) {
            this.exception = exception;
            complete = true;
        }
        notifyObservers();
    }

    public void setCanceled() {
        synchronized (this) {
            canceled = true;
            complete = true;
        }
        notifyObservers();
    }

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized boolean isCanceled() {
        return canceled;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null && !canceled;
    }

    /** The result; throws when the task was cancelled or failed. */
    @Override
    public synchronized Object getResult() {
        // Before completion this returns null in this stub, while Play services throws
        // IllegalStateException.
        if (canceled) {
            throw new CancellationException("Task is already canceled.");
        }
        if (exception != null) {
            throw new RuntimeExecutionException(exception);
        }
        return result;
    }

    @Override
    public <X extends Throwable> Object getResult(Class<X> type) throws X {
        if (type.isInstance(getException())) {
            throw type.cast(getException());
        }
        return getResult();
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    /** Told at once when the task has already finished. */
    public void addObserver(TaskStateObserver observer) {
        synchronized (this) {
            if (!complete) {
                observers.add(observer);
                return;
            }
        }
        observer.onTaskFinished(this);
    }

    @Override
    public Task<Object> addOnSuccessListener(Executor executor, OnSuccessListener listener) {
        addObserver(new TaskListenerDispatcher(executor, listener));
        return this;
    }

    @Override
    public Task<Object> addOnFailureListener(Executor executor, OnFailureListener listener) {
        addObserver(new TaskListenerDispatcher(executor, listener));
        return this;
    }

    /** Without an executor, or with an activity, listeners are told on the main thread. */
    @Override
    public Task<Object> addOnSuccessListener(OnSuccessListener listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public Task<Object> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public Task<Object> addOnSuccessListener(Activity activity, OnSuccessListener listener) {
        // The activity is ignored in this stub, whereas Play services removes the listener when
        // that activity stops.
        return addOnSuccessListener(listener);
    }

    @Override
    public Task<Object> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return addOnFailureListener(listener);
    }

    private void notifyObservers() {
        List<TaskStateObserver> finished;
        synchronized (this) {
            finished = new ArrayList<>(observers);
            observers.clear();
        }
        for (TaskStateObserver observer : finished) {
            observer.onTaskFinished(this);
        }
    }
}
