package unnamed;

import java.util.ArrayDeque;

/**
 * A serial queue: runnables run one after another in the order they came; scheduled is the one
 * running, pendingTask a delayed one that ActionDispatcher kind 5 cancels.
 */
public final class TaskQueue {
    public final Object queue = new ArrayDeque<Runnable>();
    public volatile Object scheduled;
    public volatile QueuedDelayedTask pendingTask;

    public void enqueue(Runnable runnable) {
        synchronized (queue) {
            ((ArrayDeque<Runnable>) queue).offer(runnable);
        }
        drainQueue();
    }

    public void drainQueue() {
        while (true) {
            Runnable next;
            synchronized (queue) {
                next = ((ArrayDeque<Runnable>) queue).poll();
            }
            if (next == null) {
                return;
            }
            scheduled = next;
            next.run();
        }
    }
}
