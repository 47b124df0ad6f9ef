/*
 * Handles the continue choice of the skip-account dialog. It closes the dialog, marks the session
 * as accountless, starts the app tour and finishes the benefits screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.torvodor.app.core.App;
import com.torvodor.app.ui.apptour.AppTourActivity;
import com.torvodor.app.ui.account.AccountBenefitsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Kind 1, the continue button of the skip-account dialog: the app goes on without an account, to the app tour. */
public final class BenefitsDialogListener implements Function2<DialogInterface, Integer, Unit> {
    public final int kind;
    public final AccountBenefitsActivity activity;

    public BenefitsDialogListener(int kind, AccountBenefitsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Unit invoke(DialogInterface dialog, Integer which) {
        dialog.dismiss();
        App.userSession.setAccountless(true);
        ActivityIntentLogger.startActivityWithLog(new Intent(activity, AppTourActivity.class), activity, 1);
        // Finishing after starting the tour removes the benefits screen from the back stack, so
        // pressing back in the tour does not return to it.
        activity.finish();
        return Unit.INSTANCE;
    }
}
