package unnamed;

import com.segment.analytics.kotlin.core.Settings;

public interface AnalyticsPlugin {
    PluginType getType();

    void update(Settings settings, int updateKind);

    com.segment.analytics.kotlin.core.a process(com.segment.analytics.kotlin.core.a event);

    void attach(AnalyticsClient client);
}
