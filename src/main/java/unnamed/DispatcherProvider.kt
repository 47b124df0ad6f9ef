package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Hands out the app's coroutine scope, its dispatchers and the registry of running jobs. */
interface DispatcherProvider {
    fun getScope(): CoroutineScope

    fun getIoDispatcher(): CoroutineDispatcher

    fun getSerialDispatcher(): CoroutineDispatcher

    fun getComputeDispatcher(): CoroutineDispatcher

    fun getJobRegistry(): JobRegistry
}
