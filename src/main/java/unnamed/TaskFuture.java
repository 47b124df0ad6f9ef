package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The future a BackgroundTask runs on the pool (kind 1). A task cancelled before its work began
 * still posts a (null) result, so its owner hears of it.
 */
public final class TaskFuture extends FutureTask {
    public final BackgroundTask task;
    public final int kind;

    public TaskFuture(BackgroundTask task, TaskCallable callable, int kind) {
        super(callable);
        this.task = task;
        this.kind = kind;
    }

    @Override
    protected void done() {
        Object result = null;
        try {
            result = get();
        } catch (InterruptedException e) {
            return;
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occurred while loading in the background", e.getCause());
        } catch (CancellationException e) {
            // no result: null is posted
        }
        if (!task.invoked.get()) {
            task.postResult(result);
        }
    }
}
