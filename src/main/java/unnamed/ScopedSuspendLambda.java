/*
 * Coroutine body bound to a NoteViewModel that returns CoroutineUtils.resolve of the view model's
 * context. For each call, invoke builds a fresh copy through create, with the same owner and the
 * new continuation, and runs it at once.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScopedSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoteViewModel owner;

    public ScopedSuspendLambda(NoteViewModel noteViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = noteViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ScopedSuspendLambda(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ScopedSuspendLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result is a failure, before any work is done.
        ResultKt.throwOnFailure(result);
        return CoroutineUtils.resolve(this.owner.getContext());
    }
}
