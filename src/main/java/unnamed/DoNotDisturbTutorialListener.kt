package unnamed

import android.view.View
import com.freestylelibre.app.ar.R
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.help.DoNotDisturbTutorialActivity

/**
 * Handles onClick events for the Do Not Disturb permission tutorial.
 * Mode 0 navigates back, any other mode opens the permissions dialog.
 */
class DoNotDisturbTutorialListener(val activity: DoNotDisturbTutorialActivity, val mode: Int) : View.OnClickListener {

    /**
     * The view argument is ignored; only the mode fixed at construction decides the action.
     */
    override fun onClick(v: View?) {
        when (mode) {

            0 -> {
                activity.onBackPressed()
            }

            else -> {
                val builder = PassingObjects.Dialog.next(activity, activity.getString(R.string.dnd_override_permissions_title), activity.getString(R.string.dnd_override_permissions_message), false, DialogButtonListener(5, activity))
                // The dialog is stored on the activity before it is shown, so the activity holds
                // the instance on screen.
                activity.permissionsDialog = builder
                activity.permissionsDialog?.show()
            }
        }
    }
}
