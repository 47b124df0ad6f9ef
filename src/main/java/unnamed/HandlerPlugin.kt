/*
 * A utility-type Segment plugin that writes each event's type to the debug log and returns the
 * same event, so the pipeline carries on unchanged.
 */
package unnamed

import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.platform.Plugin

/** Logs each event that the Segment client sends. */
class HandlerPlugin : Plugin {
    override val type = Plugin.Type.Utility
    override lateinit var analytics: Analytics

    override fun execute(event: BaseEvent): BaseEvent {
        AppLog.debug("[Segment] %s event", event.type)
        return event
    }
}
