package unnamed;

/** Whether a pending task was cancelled or has completed. */
public final class TaskState {
    public volatile boolean cancelled;
    public volatile boolean completed;
}
