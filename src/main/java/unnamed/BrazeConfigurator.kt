package unnamed

import android.content.Context
import com.braze.Braze
import com.braze.configuration.BrazeConfig

/** Sets Braze up for the country: its API key, endpoint and session timeout. */
class BrazeConfigurator(@JvmField val context: Context) {
    @JvmField var handler: DelegateHandler? = null

    /** A stored key, where one is set, takes the place of the country's API key. */
    fun configure(apiKey: String, sessionTimeout: Int, endpoint: String, storedKey: String?) {
        val key = if (storedKey.isNullOrEmpty()) apiKey else storedKey
        AppLog.debug("[Braze] Configuring endpoint %s, timeout %d", endpoint, sessionTimeout)
        Braze.configure(context, BrazeConfig.Builder().setApiKey(key).setCustomEndpoint(endpoint).setSessionTimeout(sessionTimeout).build())
    }
}
