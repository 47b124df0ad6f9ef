package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.torvodor.app.types.PassingObjects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Shows an error as an OK dialog with the title, text and icon of its code. */
public final class LicenseDialogs {
    private LicenseDialogs() {
    }

    public static AlertDialog showError(Activity activity, Throwable error, Function2<? super DialogInterface, ? super Integer, Unit> posAction) {
        SensorErrorCode code = ErrorReasons.of(error);
        return PassingObjects.Dialog.ok(activity, activity.getString(ErrorMessages.titleResOf(code)),
                ErrorMessages.messageOf(activity, code, false), ErrorMessages.iconResOf(code), (Function2) posAction).show();
    }

    /** requestCode names the screen's request that failed; it is logged with the error. */
    public static AlertDialog showError(Activity activity, Throwable error, int requestCode, Function2<? super DialogInterface, ? super Integer, Unit> posAction) {
        AppLog.warn("Request %d failed: %s", requestCode, ErrorReasons.of(error));
        return showError(activity, error, posAction);
    }
}
