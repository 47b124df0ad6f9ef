/*
 * Rejects work that a full ThreadPoolExecutor cannot accept by throwing.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/** Kind 1: a pool that is full refuses the work. */
public final class RejectionPolicy implements RejectedExecutionHandler {
    public final int kind;

    public RejectionPolicy(int kind) {
        this.kind = kind;
    }

    @Override
    public void rejectedExecution(Runnable work, ThreadPoolExecutor executor) {
        // Throws whatever kind holds, and the message names both the task and the executor by
        // their toString.
        throw new RejectedExecutionException("Task " + work + " rejected from " + executor);
    }
}
