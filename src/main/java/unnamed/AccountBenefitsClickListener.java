/*
 * Handles the clicks of several controls on the account benefits screen, choosing its behaviour by
 * an integer action fixed at construction. Actions 0 and 1 go back, and action 2 shows the
 * continue-without-account dialog and stores it in the activity's continueDialog field. Action 3
 * records an accountless-create event and opens the name and birth date screen with the country
 * code and the activity's source. Any other action records a sign-in event and then either goes
 * back or opens the login screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.account.AccountBenefitsActivity;
import com.torvodor.app.ui.account.AccountLoginActivity;
import com.torvodor.app.ui.setup.NameAndBirthDateActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AccountBenefitsClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch; every value other than 0 to 3 takes the default sign-in branch.
     */
    public final int action;
    public final AccountBenefitsActivity activity;
    public AccountBenefitsClickListener(AccountBenefitsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        AccountBenefitsActivity activity = this.activity;
        switch(this.action) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "");
                activity.onBackPressed();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(activity, "");
                activity.onBackPressed();
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(activity, "");
                // The dialog's confirm listener is built with mode 1 around this activity and its
                // cancel listener with mode 0.
                activity.continueDialog = PassingObjects.Dialog.continueWithoutAccount(activity, new BenefitsDialogListener(1, activity), new BenefitsCancelListener(0)).show();
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(activity, "");
                App.userSession.incrementEventCount(SessionEvent.ACCOUNTLESS_CREATE);
                String countryCode = App.countryConfig.getValue(ConfigKey.CountryCode);
                PassingObjects.ActivitySource source = activity.activitySource;
                // The country code comes from the country config, and the activity's current
                // source is carried onto the intent through ActivitySource.toIntent.
                Intent intent = PassingObjects.ActivitySource.toIntent(new Intent(activity, NameAndBirthDateActivity.class).putExtra("country_code", countryCode), source);
                ActivityIntentLogger.startActivityWithLog(intent, activity, 1);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "");
                App.userSession.incrementEventCount(SessionEvent.SIGNIN_ACCOUNTLESS);
                // When this screen was opened with signinCreateAccount set to true, going back
                // returns to that caller instead of starting another login screen.
                if(activity.getIntent().getBooleanExtra("signinCreateAccount", false)) {
                    activity.onBackPressed();
                    return;
                }
                AccountLoginCompanion loginCompanion = AccountLoginActivity.Companion;
                PassingObjects.ActivitySource source = PassingObjects.ActivitySource.NONE;
                loginCompanion.getClass();
                // The login intent is built with ActivitySource.NONE rather than this activity's
                // own source, and then flagged with createAccountSignin.
                Intent loginIntent = AccountLoginCompanion.createIntent(activity, R.string.normal_user_login_text, source);
                Intent signinIntent = loginIntent.putExtra("createAccountSignin", true);
                ActivityIntentLogger.startActivityWithLog(signinIntent, activity, 1);
            }
        }
    }
}
