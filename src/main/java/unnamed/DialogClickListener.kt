package unnamed

import android.app.Activity
import android.content.DialogInterface

/**
 * The buttons of the licence check's dialogs (kind 0 OK, 1 Cancel, 2 the error dialog's OK):
 * without a licence the screen cannot go on, so each closes the dialog and the screen.
 */
class DialogClickListener(@JvmField val activity: Activity, @JvmField val kind: Int) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        AppLog.info("Licence dialog button %d", kind)
        dialog.dismiss()
        activity.finish()
    }
}
