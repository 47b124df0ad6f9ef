package unnamed

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Coroutine scopes for long-lived owners: a failing child does not cancel its siblings. */
object ScopeFactory {
    @JvmStatic
    fun create(name: String): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineName(name))
}
