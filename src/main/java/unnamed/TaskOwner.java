package unnamed;

/** Work that is run through its TaskQueue (queue) as ResultCallback kind 17. */
public final class TaskOwner {
    public final Object queue;
    public final Runnable work;

    public TaskOwner(TaskQueue queue, Runnable work) {
        this.queue = queue;
        this.work = work;
    }
}
