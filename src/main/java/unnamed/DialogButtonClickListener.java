/*
 * Forwards a dialog button's click to a Kotlin action, passing the dialog and a button code;
 * DialogBinder creates one for each bound button, with positive true for accept and false for
 * cancel.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Runs a dialog button's action with the dialog and which button was clicked. */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final Function2<? super DialogInterface, ? super Integer, Unit> action;
    public final DialogInterface dialog;
    public final boolean positive;
    public final Button button;

    public DialogButtonClickListener(Function2<? super DialogInterface, ? super Integer, Unit> action, DialogInterface dialog, boolean positive, Button button) {
        this.action = action;
        this.dialog = dialog;
        this.positive = positive;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // The clicked View is ignored and the stored flag picks the code: true sends
        // BUTTON_POSITIVE (-1), false sends BUTTON_NEGATIVE (-2).
        action.invoke(dialog, positive ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
    }
}
