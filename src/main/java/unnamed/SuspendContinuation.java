/*
 * Holds the suspended state of one run call of its owner so that run can resume where it stopped.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public ArrayList stash;
    public int label;
    public final SuspendingTask owner;

    public SuspendContinuation(SuspendingTask task, Continuation continuation) {
        super(continuation);
        this.owner = task;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks the call as a resumption, following Kotlin's
        // continuation convention.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
