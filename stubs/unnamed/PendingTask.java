// Stand-in for a Play services task (not served): a result, a failure or a cancellation, and the
// observers told once it is finished (each listener is one, through a TaskListenerDispatcher).
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PendingTask {
    private boolean complete;
    public boolean canceled;
    private Object result;
    private Exception exception;
    private final List<TaskStateObserver> observers = new ArrayList<>();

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

    public synchronized boolean isSuccessful() {
        return complete && exception == null && !canceled;
    }

    public synchronized Object getResult() {
        return result;
    }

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

    public void addListener(Executor executor, SuccessCallback listener) {
        addObserver(new TaskListenerDispatcher(executor, listener));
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
