/*
 * Runs loadInsulinSettings in a child coroutine scope, suspending the caller until it finishes.
 */
package unnamed

import com.torvodor.app.ui.insulinpens.penlist.settings.insulin.IPSettingsInsulinFragment
import kotlinx.coroutines.coroutineScope

suspend fun IPSettingsInsulinFragment.loadInsulinSettingsIO() {
    coroutineScope {
        loadInsulinSettings()
    }
}
