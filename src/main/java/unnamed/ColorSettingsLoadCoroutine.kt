/*
 * Runs the fragment's loadColorSettings in a child coroutine scope, suspending until it finishes.
 */
package unnamed

import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsColorFragment
import kotlinx.coroutines.coroutineScope

suspend fun IPSettingsColorFragment.loadColorSettingsIO() {
    coroutineScope {
        loadColorSettings()
    }
}
