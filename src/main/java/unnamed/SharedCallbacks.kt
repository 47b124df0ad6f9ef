package unnamed

import android.os.SystemClock

/**
 * Kind 25 makes new agreement records. The shared instance traces the start: each trace logs the
 * milliseconds since the process began.
 */
class SharedCallbacks(@JvmField val kind: Int) {
    fun createAgreement(type: AgreementType, language: String) = Agreement(type, language)

    fun trace(name: String) {
        AppLog.debug("[Trace] %s at %d ms", name, SystemClock.uptimeMillis() - startedAt)
    }

    companion object {
        private val startedAt = SystemClock.uptimeMillis()

        @JvmField
        val shared = SharedCallbacks(0)
    }
}
