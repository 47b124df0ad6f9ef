package unnamed

import android.content.Context
import com.braze.Braze

/** Readies in-app messaging: the configured Braze instance is made for the app. */
object MessagingSetup {
    @JvmStatic
    fun setup(context: Context) {
        Braze.getInstance(context)
        AppLog.debug("[Braze] Messaging set up")
    }
}
