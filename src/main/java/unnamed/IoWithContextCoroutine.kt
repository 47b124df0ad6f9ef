/*
 * Sets an app scene user property on the IO dispatcher and returns whatever
 * setAppSceneUserProperty returns.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AnalyticsContainer.ioWithContext(property: String, value: String) =
        withContext(Dispatchers.IO) { setAppSceneUserProperty(property, value) }
