package unnamed

import com.segment.analytics.kotlin.android.AndroidStorageProvider
import com.segment.analytics.kotlin.core.Configuration

/** Kind 29: sets up a Segment client's configuration for its target: Android storage, the target's host. */
class ConfigBlock(@JvmField val kind: Int, @JvmField val target: SegmentTarget) : (Configuration) -> Unit {
    override fun invoke(configuration: Configuration) {
        configuration.storageProvider = AndroidStorageProvider
        configuration.apiHost = target.host
        configuration.cdnHost = target.host
    }

    companion object {
        /** A client configuration with Segment's defaults for everything past the write key. */
        @JvmStatic
        fun configuration(writeKey: String, application: Any): Configuration = Configuration(writeKey, application)
    }
}
