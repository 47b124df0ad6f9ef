package unnamed

import android.content.Context
import com.torvodor.app.core.App

/**
 * The app's watchdogs by name. start() arms them and stop() disarms them; mark() records the last
 * step reached (e.g. "startConnection") and when, so a watchdog can tell where the link stalled.
 */
class WatchdogRegistry {
    @JvmField var app: App? = null
    @JvmField var watchdogs: MutableMap<String, Any> = HashMap()
    @JvmField @Volatile var running = false
    @JvmField @Volatile var lastMark: String? = null
    @JvmField @Volatile var lastMarkTime = 0L

    fun start(context: Context) {
        running = true
        AppLog.debug("[WatchDog] Started %s", watchdogs.keys)
    }

    fun stop(context: Context) {
        running = false
        AppLog.debug("[WatchDog] Stopped %s", watchdogs.keys)
    }

    fun mark(step: String) {
        lastMark = step
        lastMarkTime = System.currentTimeMillis()
    }
}
