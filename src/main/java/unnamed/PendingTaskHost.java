package unnamed;

/**
 * The loader a BackgroundTask works for: it starts its pending task, loads on the pool thread, and
 * takes the result (or the cancelled result) back on the main thread.
 */
public interface PendingTaskHost {
    void executePendingTask();

    Object loadInBackground();

    void dispatchOnLoadComplete(BackgroundTask task, Object data);

    void dispatchOnCancelled(BackgroundTask task, Object data);
}
