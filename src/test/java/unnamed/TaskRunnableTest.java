/*
 * Runs TaskRunnable kind 3 over the static ExecutorRegistry and checks the purge. Cancelled tasks
 * must leave the queues of live pools, and shut-down pools must leave the registry. The registry
 * is cleared after each test so pools do not leak between tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The pool purge: cancelled tasks leave the live pools, pools that were shut down leave the registry. */
public class TaskRunnableTest {
    @After
    public void forgetPools() {
        ExecutorRegistry.executors.clear();
    }

    @Test
    public void purgeDropsCancelledTasksAndShutDownPools() {
        ScheduledThreadPoolExecutor live = new ScheduledThreadPoolExecutor(1);
        ScheduledThreadPoolExecutor closed = new ScheduledThreadPoolExecutor(1);
        // ScheduledThreadPoolExecutor keeps cancelled tasks queued by default. Before the purge
        // the live queue holds two entries, and afterwards only the pending hour-long one remains.
        live.schedule(() -> { }, 1, TimeUnit.HOURS).cancel(false);
        live.schedule(() -> { }, 1, TimeUnit.HOURS);
        closed.shutdownNow();
        ExecutorRegistry.executors.put(live, live);
        ExecutorRegistry.executors.put(closed, closed);

        new TaskRunnable(3).run();

        assertEquals(1, live.getQueue().size());
        assertTrue(ExecutorRegistry.executors.containsKey(live));
        assertFalse(ExecutorRegistry.executors.containsKey(closed));
        live.shutdownNow();
    }
}
