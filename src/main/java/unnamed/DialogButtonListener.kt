package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

/** A dialog button's action, chosen by kind: 5 opens the system's Do Not Disturb access screen. */
class DialogButtonListener(private val kind: Int, private val target: Any) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        when (kind) {
            5 -> (target as Activity).startActivity(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
        }
    }
}
