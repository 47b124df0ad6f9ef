/*
 * Suspend lambda for the country-selection screen. It counts a sign-in event on the user session
 * and then opens the account benefits screen. That screen is marked as started from the agreement
 * view and flagged so its back button finishes it. The body never suspends.
 */
package unnamed;

import android.content.Intent;

import com.torvodor.app.core.App;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.account.AccountBenefitsActivity;
import com.torvodor.app.ui.setup.CountrySelectionActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class OpenBenefitsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final CountrySelectionActivity activity;

   public OpenBenefitsCoroutine(CountrySelectionActivity activity, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // Each start gets a fresh instance bound to the same activity.
      return new OpenBenefitsCoroutine(this.activity, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      OpenBenefitsCoroutine coroutine = (OpenBenefitsCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      // invoke always returns Unit, discarding the result of invokeSuspend.
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(outcome);
      // The event is counted before the activity check, so it is counted even when activity is
      // null.
      App.userSession.incrementEventCount(SessionEvent.SIGNIN);
      AccountBenefitsActivity.Companion.getClass();
      CountrySelectionActivity activity = this.activity;
      Intent intent;
      if (activity != null) {
         Intent benefitsIntent = new Intent(activity, AccountBenefitsActivity.class);
         benefitsIntent.putExtra("extra_back_button_finish", true);
         intent = PassingObjects.ActivitySource.Companion.toIntent(benefitsIntent,
               PassingObjects.ActivitySource.AGREEMENT_VIEW);
      } else {
         // With no activity there is nothing to build the intent from, so null is passed on.
         intent = null;
      }

      ActivityIntentLogger.startActivityWithLog(intent, activity, 1);
      return Unit.INSTANCE;
   }
}
