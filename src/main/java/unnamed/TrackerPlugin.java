package unnamed;

import com.segment.analytics.kotlin.core.Analytics;

/** A destination that receives tracked events. */
public interface TrackerPlugin {
    Analytics getSink();
}
