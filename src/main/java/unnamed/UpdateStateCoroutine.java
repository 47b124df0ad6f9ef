/*
 * Suspend lambda that replaces a shared state value with its transformed version and copies the
 * result into a holder. invoke creates a fresh copy bound to the given continuation and runs it at
 * once. The body never suspends, so it finishes within that call and returns Unit.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UpdateStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ValueRef state;
   public final StateTransformer transform;
   public final StateValueHolder holder;

   public UpdateStateCoroutine(ValueRef state, StateTransformer transform, StateValueHolder holder, Continuation continuation) {
      super(2, continuation);
      this.state = state;
      this.transform = transform;
      this.holder = holder;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new UpdateStateCoroutine(this.state, this.transform, this.holder, completion);
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      UpdateStateCoroutine coroutine = (UpdateStateCoroutine) this.create(value, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed resume result is rethrown before any state changes.
      ResultKt.throwOnFailure(result);
      ValueRef state = this.state;
      StateValue previous = (StateValue) state.value;
      // The transformed value is written back to the ref first and then to the holder, so both end
      // up with the same object.
      StateValue updated = (StateValue) (state.value = this.transform.transform(previous));
      this.holder.state = updated;
      return Unit.INSTANCE;
   }
}
