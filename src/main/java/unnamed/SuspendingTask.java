package unnamed;

import kotlin.coroutines.Continuation;

/** A suspending call that SuspendContinuation resumes. */
public interface SuspendingTask {
    Object run(Object argument, Continuation<?> continuation);
}
