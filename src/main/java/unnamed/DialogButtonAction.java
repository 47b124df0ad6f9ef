/*
 * Turns an AlertDialog into a call to PassingObjects.Dialog.bindButtons with the two stored
 * callbacks and that dialog, and returns whatever bindButtons returns. The kind only selects a
 * switch case, and each case, default included, makes the same call with the same arguments.
 */
package unnamed;

import android.app.AlertDialog;

import com.torvodor.app.types.PassingObjects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stands in for thirteen dialog show listeners of PassingObjects.Dialog: each binds both callbacks
 * to the dialog's buttons.
 */
public final class DialogButtonAction implements Function1 {
    /**
     * Handed to bindButtons as its first argument, ahead of secondaryCallback.
     */
    public final Function2 primaryCallback;
    /**
     * Handed to bindButtons as its second argument.
     */
    public final Function2 secondaryCallback;
    /**
     * Picks the case in invoke; the constructor accepts any int without a range check.
     */
    public final int kind;

    public DialogButtonAction(Function2 primaryCallback, Function2 secondaryCallback, int kind) {
        this.kind = kind;
        this.primaryCallback = primaryCallback;
        this.secondaryCallback = secondaryCallback;
    }

    /**
     * Every branch casts p1 to AlertDialog, so any other argument type throws ClassCastException,
     * while null passes the cast and is handed on as is.
     */
    @Override
    public final Object invoke(Object p1) {
        // Kinds 0 to 11 each stand for one dialog's listener. Any other value, negatives included,
        // falls through to the default.
        switch (this.kind) {
            case 0:
                // Each case passes the callbacks in the same order: primary first, secondary
                // second.
                return PassingObjects.Dialog.bindButtons(this.primaryCallback, this.secondaryCallback, (AlertDialog) p1);
            case 1:
                return PassingObjects.Dialog.bindButtons(this.primaryCallback, this.secondaryCallback, (AlertDialog) p1);
            case 2:
                return PassingObjects.Dialog.bindButtons(this.primaryCallback, this.secondaryCallback, (AlertDialog) p1);
            case 3:
                return PassingObjects.Dialog.bindButtons(this.primaryCallback, this.secondaryCallback, (AlertDialog) p1);
            case 4:
                return PassingObjects.Dialog.bindButtons(this.primaryCallback, this.secondaryCallback, (AlertDialog) p1);
            case 5:
                return PassingObjects.Dialog.bindButtons(this.primaryCallback, this.secondaryCallback, (AlertDialog) p1);
            case 6:
                return PassingObjects.Dialog.bindButtons(this.primaryCallback, this.secondaryCallback, (AlertDialog) p1);
            case 7:
                return PassingObjects.Dialog.bindButtons(this.primaryCallback, this.secondaryCallback, (AlertDialog) p1);
            case 8:
                return PassingObjects.Dialog.bindButtons(this.primaryCallback, this.secondaryCallback, (AlertDialog) p1);
            case 9:
                return PassingObjects.Dialog.bindButtons(this.primaryCallback, this.secondaryCallback, (AlertDialog) p1);
            case 10:
                return PassingObjects.Dialog.bindButtons(this.primaryCallback, this.secondaryCallback, (AlertDialog) p1);
            case 11:
                return PassingObjects.Dialog.bindButtons(this.primaryCallback, this.secondaryCallback, (AlertDialog) p1);
            default:
                // Reached for 12 and above and for negatives, for example kind 12 or -1.
                return PassingObjects.Dialog.bindButtons(this.primaryCallback, this.secondaryCallback, (AlertDialog) p1);
        }
    }
}
