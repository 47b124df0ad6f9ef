package unnamed;

import android.content.DialogInterface;

import com.torvodor.app.ui.account.AccountLoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The confirm button of the sign-in screen's dialogs: kind 0 moves the account to this phone,
 * kind 1 signs in with the other account.
 */
public final class LoginDialogListener implements Function2<DialogInterface, Integer, Unit> {
    public final AccountLoginActivity activity;
    public final int kind;

    public LoginDialogListener(AccountLoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(DialogInterface dialog, Integer which) {
        dialog.dismiss();
        if (kind == 0) {
            activity.continueLogin();
        } else {
            activity.changeUser();
        }
        return Unit.INSTANCE;
    }
}
