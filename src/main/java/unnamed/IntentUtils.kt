package unnamed

import android.content.Intent
import java.util.regex.Pattern

/** Sensor capabilities read from the serial number, whose first digit is the product type; intent checks. */
object IntentUtils {
    /** The form of a language tag, such as en or en-US. */
    @JvmField
    val pattern: Pattern = Pattern.compile("[a-z]{2,3}(-[A-Z]{2})?")

    /** Product types 3 and above send readings over BLE; older ones are read by a scan only. */
    @JvmStatic
    fun supportsStreaming(serialNumber: String?): Boolean {
        val type = serialNumber?.firstOrNull()?.digitToIntOrNull() ?: return false
        return type >= 3
    }

    /** An intent whose extras cannot be read (a malformed or foreign parcel) is not acted on. */
    @JvmStatic
    fun isValid(intent: Intent?): Boolean {
        if (intent == null) return false
        return try {
            intent.extras?.size()
            true
        } catch (e: RuntimeException) {
            AppLog.warn("Invalid intent %s: %s", intent.action, e.message)
            false
        }
    }
}
