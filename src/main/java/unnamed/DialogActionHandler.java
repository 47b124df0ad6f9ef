/*
 * Handles dialog button callbacks for an activity holder, with kind choosing the action: open date
 * settings, go to the home screen, finish the activity, or open NFC settings. Every branch returns
 * null.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.torvodor.app.ui.common.ProgressDialogHolder;

import kotlin.jvm.functions.Function2;

public final class DialogActionHandler implements Function2 {
    public final int kind;
    public final ProgressDialogHolder activity;

    public DialogActionHandler(ProgressDialogHolder progressDialogHolder, int kind) {
        this.kind = kind;
        this.activity = progressDialogHolder;
    }

    @Override
    public final Object invoke(Object dialogObj, Object idObj) {
        // The arguments must be a DialogInterface and an Integer, or the casts throw
        // ClassCastException.
        DialogInterface dialog = (DialogInterface) dialogObj;
        Integer id = (Integer) idObj;
        switch (kind) {
            case 0: {
                ProgressDialogHolder holder = activity;
                holder.getClass();
                String dateSettings = "android.settings.DATE_SETTINGS";
                Intent intent = new Intent("android.settings.DATE_SETTINGS");
                AppLog.log("StartingActivity: %s", intent);
                dialog.dismiss();
                holder.startActivity(new Intent(dateSettings));
                return null;
            }
            case 1: {
                ProgressDialogHolder holder = activity;
                holder.getClass();
                Intent homeIntent = new Intent("android.intent.action.MAIN");
                homeIntent.addCategory("android.intent.category.HOME");
                // The home intent is started with FLAG_ACTIVITY_NEW_TASK, and the dialog is
                // dismissed before leaving.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppLog.log("StartingActivity: %s", homeIntent);
                dialog.dismiss();
                holder.startActivity(homeIntent);
                return null;
            }
            case 2:
                // Unlike the other kinds, this one does not dismiss the dialog before finishing.
                activity.finish();
                return null;
            default: {
                // The default branch covers every kind above 2.
                ProgressDialogHolder holder = activity;
                holder.getClass();
                dialog.dismiss();
                holder.startActivity(new Intent("android.settings.NFC_SETTINGS"));
                return null;
            }
        }
    }
}
