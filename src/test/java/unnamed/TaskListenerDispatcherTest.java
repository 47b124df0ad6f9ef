/*
 * Tests that a TaskListenerDispatcher added as an observer to a PendingTask passes the task's
 * outcome only to the one listener type it wraps. It also checks that the continuation form
 * completes a target task from the task the continuation returns. Listeners run on the executor
 * given. The direct executor runs them inline, so results can be asserted right after the task
 * completes.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class TaskListenerDispatcherTest {
    private final List<Object> heard = new ArrayList<>();
    private final Executor direct = Runnable::run;

    /**
     * Registers success, failure, cancel and completion listeners in that order. Each outcome must
     * reach its own listener and then the completion one.
     */
    private PendingTask listenedTask() {
        PendingTask task = new PendingTask();
        task.addObserver(new TaskListenerDispatcher(direct, (OnSuccessListener<Object>) heard::add));
        task.addObserver(new TaskListenerDispatcher(direct, (OnFailureListener) heard::add));
        // The cancel listener runs through TaskExecutor(1). The ordered assertion below needs it
        // to have run before setCanceled returns.
        task.addObserver(new TaskListenerDispatcher(new TaskExecutor(1), () -> heard.add("canceled")));
        task.addObserver(new TaskListenerDispatcher(direct, (OnCompleteListener<Object>) done -> heard.add("complete")));
        return task;
    }

    @Test
    public void eachListenerHearsOnlyItsOutcome() {
        listenedTask().setResult("120 mg/dL");
        // Success hands the result object itself to the success listener before completion fires.
        // Failure and cancel below keep the same order.
        assertEquals(List.of("120 mg/dL", "complete"), heard);
        heard.clear();
        IOException failure = new IOException("SERVICE_NOT_AVAILABLE");
        listenedTask().setException(failure);
        assertEquals(List.of(failure, "complete"), heard);
        heard.clear();
        listenedTask().setCanceled();
        assertEquals(List.of("canceled", "complete"), heard);
    }

    @Test
    public void continuationTaskDecidesTheTargetsOutcome() {
        PendingTask first = new PendingTask();
        PendingTask next = new PendingTask();
        PendingTask target = new PendingTask();
        first.addObserver(new TaskListenerDispatcher(direct, result -> next, target));
        first.setResult(5);
        // The continuation returned next, so target stays unfinished until next completes, and
        // then it takes next's result.
        assertFalse(target.isSuccessful());
        next.setResult("5 units");
        assertEquals("5 units", target.getResult());

        PendingTask broken = new PendingTask();
        // first is already complete, so this observer fires on registration. A continuation that
        // returns null fails the target with NullPointerException.
        first.addObserver(new TaskListenerDispatcher(direct, result -> null, broken));
        assertTrue(broken.getException() instanceof NullPointerException);

        PendingTask failed = new PendingTask();
        PendingTask afterFailure = new PendingTask();
        failed.addObserver(new TaskListenerDispatcher(direct, result -> next, afterFailure));
        IOException failure = new IOException("offline");
        // A failed antecedent passes its own exception object to the target. The task the
        // continuation would return does not decide the outcome.
        failed.setException(failure);
        assertSame(failure, afterFailure.getException());
    }
}
