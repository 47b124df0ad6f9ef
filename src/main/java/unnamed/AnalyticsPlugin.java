/*
 * Declares the Segment analytics plugin contract: the plugin type, settings updates, per-event
 * processing and attaching to a client.
 */
package unnamed;

import com.segment.analytics.kotlin.core.Analytics;
import com.segment.analytics.kotlin.core.BaseEvent;
import com.segment.analytics.kotlin.core.Settings;
import com.segment.analytics.kotlin.core.platform.Plugin;

public interface AnalyticsPlugin {
    Plugin.Type getType();

    void update(Settings settings, Plugin.UpdateType updateKind);

    BaseEvent process(BaseEvent event);

    void attach(Analytics client);
}
