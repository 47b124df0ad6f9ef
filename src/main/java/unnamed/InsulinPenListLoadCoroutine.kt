/*
 * Runs loadPenList in a child coroutine scope, suspending the caller until it finishes.
 */
package unnamed

import com.torvodor.app.ui.insulinpens.penlist.InsulinPenListFragment
import kotlinx.coroutines.coroutineScope

suspend fun InsulinPenListFragment.loadPenListIO() {
    coroutineScope {
        loadPenList()
    }
}
