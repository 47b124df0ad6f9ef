package unnamed;

import java.util.concurrent.Callable;

/** The pool-thread work of a BackgroundTask: loads through its owner and posts the result. */
public final class TaskCallable implements Callable {
    public final BackgroundTask task;

    public TaskCallable(BackgroundTask task) {
        this.task = task;
    }

    @Override
    public Object call() {
        task.invoked.set(true);
        Object result = null;
        try {
            result = task.owner.loadInBackground();
        } catch (RuntimeException | Error e) {
            task.cancelled.set(true);
            throw e;
        } finally {
            task.postResult(result);
        }
        return result;
    }
}
