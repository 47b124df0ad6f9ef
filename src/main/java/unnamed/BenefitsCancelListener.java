package unnamed;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Kind 0, the cancel button of the skip-account dialog: closes the dialog. */
public final class BenefitsCancelListener implements Function2<DialogInterface, Integer, Unit> {
    public final int kind;

    public BenefitsCancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(DialogInterface dialog, Integer which) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
