/*
 * Runs scanResultUpdateCoroutine inside a coroutineScope, returning only once it and any children
 * finish.
 */
package unnamed

import com.torvodor.app.ui.insulinpens.scanresult.IPScanResultFragment
import kotlinx.coroutines.coroutineScope

suspend fun IPScanResultFragment.scanResultSetupCoroutine() {
    coroutineScope {
        scanResultUpdateCoroutine()
    }
}
