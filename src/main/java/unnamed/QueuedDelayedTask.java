package unnamed;

/** A delayed task of a TaskQueue; state is its TaskState. */
public final class QueuedDelayedTask {
    public final Object state = new TaskState();

    public void cancel() {
        ((TaskState) state).cancelled = true;
    }
}
