/*
 * Passes the fragment's recyclerView and the given colors to settingsColorUpdateCoroutine,
 * suspending until that scope completes.
 */
package unnamed

import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsColorFragment
import kotlinx.coroutines.coroutineScope

suspend fun IPSettingsColorFragment.settingsColorLoadCoroutine(colors: List<*>) {
    val recyclerView = recyclerView
    coroutineScope {
        settingsColorUpdateCoroutine(recyclerView, colors)
    }
}
