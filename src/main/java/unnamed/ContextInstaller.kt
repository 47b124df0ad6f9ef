package unnamed

import android.app.Application

/**
 * Installs the app's code into its context at attach. All of the app ships in one package here,
 * so there is nothing to add.
 */
object ContextInstaller {
    @JvmStatic
    fun install(app: Application) {
        AppLog.debug("Context installed for %s", app.packageName)
    }
}
