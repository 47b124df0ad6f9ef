package unnamed

import com.torvodor.app.core.App

/** The app's watchdogs by name. */
class WatchdogRegistry {
    @JvmField var app: App? = null
    @JvmField var watchdogs: MutableMap<String, Any> = HashMap()
}
