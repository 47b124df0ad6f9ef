package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.torvodor.app.types.PassingObjects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Builds and shows the AlertDialog that a PassingObjects.Dialog.Generic describes. */
public final class DialogSupport {
    /** The cancel button's action when a dialog is given none: it cancels the dialog. */
    public static final Function2<DialogInterface, Integer, Unit> defaultNegativeAction = (dialog, which) -> {
        dialog.cancel();
        return Unit.INSTANCE;
    };

    private DialogSupport() {
    }

    /** Not cancelable unless a show listener makes it so; the shown dialog is kept on the Generic. */
    public static AlertDialog show(PassingObjects.Dialog.Generic generic) {
        Activity activity = generic.getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
        if (generic.getCustomView() != null) {
            builder.setView(generic.getCustomView());
        } else {
            builder.setTitle(generic.getTitle()).setMessage(generic.getMessage());
            if (generic.getIconId() != 0) {
                builder.setIcon(generic.getIconId());
            }
        }
        AlertDialog dialog = builder.create();
        Function1<AlertDialog, Unit> onShow = generic.getOnShowListener();
        if (onShow != null) {
            dialog.setOnShowListener(d -> onShow.invoke(dialog));
        }
        Function1<AlertDialog, Unit> onDismiss = generic.getOnDismissListener();
        if (onDismiss != null) {
            dialog.setOnDismissListener(d -> onDismiss.invoke(dialog));
        }
        generic.setAlertDialog(dialog);
        dialog.show();
        return dialog;
    }
}
