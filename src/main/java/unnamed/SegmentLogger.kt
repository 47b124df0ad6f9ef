package unnamed

import com.segment.analytics.kotlin.core.platform.plugins.logger.LogMessage
import com.segment.analytics.kotlin.core.platform.plugins.logger.Logger

/** Kind 25: Segment's log lines go to the app's log. */
class SegmentLogger(@JvmField val kind: Int) : Logger {
    override fun parseLog(log: LogMessage) {
        AppLog.debug("[Segment] %s %s", log.kind, log.message)
    }
}
