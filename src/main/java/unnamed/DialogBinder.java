package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import com.freestylelibre.app.ar.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Wires the custom dialog layout's buttons and styles their texts. */
public final class DialogBinder {
    private DialogBinder() {
    }

    /** The accept button runs action with BUTTON_POSITIVE; a null action leaves it unbound. */
    public static void bindPositive(Function2<? super DialogInterface, ? super Integer, Unit> action, AlertDialog dialog) {
        bind(action, dialog, R.id.ll_alertDialog_accept, true);
    }

    /** The cancel button runs action with BUTTON_NEGATIVE; a null action leaves it unbound. */
    public static void bindNegative(Function2<? super DialogInterface, ? super Integer, Unit> action, AlertDialog dialog) {
        bind(action, dialog, R.id.ll_alertDialog_cancel, false);
    }

    private static void bind(Function2<? super DialogInterface, ? super Integer, Unit> action, AlertDialog dialog, int buttonId, boolean positive) {
        Button button = dialog.findViewById(buttonId);
        if (button != null && action != null) {
            button.setOnClickListener(new DialogButtonClickListener(action, dialog, positive, button));
        }
    }

    public static void setBold(TextView view, boolean bold) {
        view.setTypeface(Typeface.create(view.getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL));
    }

    /** A cancel button reads in the normal weight. */
    public static void setCancelStyle(Button button) {
        setBold(button, false);
    }
}
