/*
 * Supplies the dialog this DialogFragment shows and forwards its cancel event to an optional
 * listener. Callers set the public fields before the fragment asks for its dialog. When no dialog
 * is set, a fallback AlertDialog is built instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.Objects;

public class CancelableDialogFragment extends androidx.fragment.app.DialogFragment {

    public Dialog dialog;
    public DialogInterface.OnCancelListener onCancelListener;
    public AlertDialog alertDialog;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog current = this.dialog;
        if (current == null) {
            // With no supplied dialog, showing is switched off. A bare AlertDialog is built once
            // from the fragment's context and reused on later calls. A null context throws here.
            setShowsDialog(false);
            if (this.alertDialog == null) {
                Context context = getContext();
                Objects.requireNonNull(context);
                this.alertDialog = new AlertDialog.Builder(context).create();
            }
            return this.alertDialog;
        }
        return current;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // With no listener set, cancelling does nothing more in this method.
        DialogInterface.OnCancelListener listener = this.onCancelListener;
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }
}
