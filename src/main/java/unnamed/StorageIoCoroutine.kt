/*
 * Suspends while loadStorage runs on the IO dispatcher.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StorageManager.storageIo() {
    withContext(Dispatchers.IO) { loadStorage() }
}
