package unnamed

import android.app.Application
import org.joda.time.DateTimeZone
import java.util.TimeZone

/** Readies the date library: its default zone follows the device's. */
object StartupInitializer {
    @JvmStatic
    fun initialize(app: Application) {
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()))
    }
}
