package unnamed;

/** A BackgroundTask's result on its way to the main thread. */
public final class TaskResult {
    public final BackgroundTask task;
    public final Object data;

    public TaskResult(BackgroundTask task, Object data) {
        this.task = task;
        this.data = data;
    }
}
