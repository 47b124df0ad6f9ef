/*
 * Exercises the background task with a fake owner that records each callback it receives. One test
 * runs the task on the calling thread and lets the main looper deliver the result. The other
 * cancels the task before any run and expects the owner to be told anyway. In both cases the
 * task's latch is expected to be counted down to zero.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {
    /** A loader that loads one value and notes what reaches it on the main thread. */
    static final class Loader implements PendingTaskHost {
        /**
         * Each callback appends one line here; the tests compare the whole list, so an extra or
         * repeated callback fails them.
         */
        final List<String> heard = new ArrayList<>();
        BackgroundTask task;

        @Override
        public void executePendingTask() {
            // Hands the task's own future to the shared executor.
            BackgroundTask.executor.execute(task.future);
        }

        @Override
        public Object loadInBackground() {
            return "readings";
        }

        @Override
        public void dispatchOnLoadComplete(BackgroundTask task, Object data) {
            // Records whether delivery happened on the main looper, which lets the first test
            // check the thread as well as the value.
            heard.add("loaded " + data + " on main " + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        public void dispatchOnCancelled(BackgroundTask task, Object data) {
            heard.add("cancelled " + data);
        }
    }

    @Test
    public void loadedValueReachesTheOwnerOnTheMainThread() throws Exception {
        Loader loader = new Loader();
        loader.task = new BackgroundTask(loader);
        // run is called directly on the test thread, so the future already holds its value before
        // get is called.
        loader.task.run();
        assertEquals("readings", loader.task.future.get());
        // Delivery to the owner goes through the main looper, which Robolectric holds until it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded readings on main true"), loader.heard);
        assertEquals(3, loader.task.state);
        assertEquals(0, loader.task.latch.getCount());
    }

    @Test
    public void taskCancelledBeforeItRanStillReportsToItsOwner() {
        Loader loader = new Loader();
        BackgroundTask task = new BackgroundTask(loader);
        // Both the flag and the future are cancelled without interrupting. The owner is still
        // expected to get dispatchOnCancelled with null data once the looper runs.
        task.cancelled.set(true);
        task.future.cancel(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancelled null"), loader.heard);
        assertEquals(0, task.latch.getCount());
    }
}
