package unnamed

import com.torvodor.app.database.AppDatabaseImpl
import com.torvodor.app.types.Analytics

/** The insulin pen repository over the app's database; start() readies it. */
class SuspendSource(@JvmField val database: AppDatabaseImpl, @JvmField val analytics: Analytics) : SuspendSourceHolder {
    @JvmField @Volatile var started = false

    suspend fun start() {
        started = true
        AppLog.debug("[Pens] Repository started")
    }
}
