package unnamed;

import com.segment.analytics.kotlin.core.Analytics;
import com.segment.analytics.kotlin.core.platform.DestinationPlugin;

/** One Segment workspace the app reports to: its write key, host and client. */
public final class SegmentTarget extends DestinationPlugin implements TrackerPlugin {
    public final String writeKey;
    public final String host;

    public SegmentTarget(String writeKey, String host) {
        this.writeKey = writeKey;
        this.host = host;
    }

    /** The client built for this target. */
    public Analytics build() {
        return analytics;
    }

    @Override
    public Analytics getSink() {
        return analytics;
    }

    @Override
    public String getKey() {
        return "Segment " + writeKey;
    }
}
