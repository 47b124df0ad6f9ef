/*
 * Wraps one list of items that serves two roles. It sends identity data to the Segment destination
 * plugins in the list, and as an ItemSource it turns the same list into a group. Both identify
 * methods first filter the list down to DestinationPlugin instances and then call identify on each
 * plugin's own analytics client. The grouping methods treat the first item as an ItemSpec and
 * choose their result by whether it is optional.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import com.segment.analytics.kotlin.core.Analytics;
import com.segment.analytics.kotlin.core.EventsKt;
import com.segment.analytics.kotlin.core.platform.DestinationPlugin;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public final class PluginDispatcher implements ItemSource {
    public final List items;
    public PluginDispatcher(List items) {
        this.items = items;
    }

    /**
     * Sends one trait per plugin, keyed by the property key and holding its value as a string; for
     * example, the value 3 becomes "3" and null becomes "null".
     */
    public void applyCustomProperty(CustomProperty property) {
        Iterable iterable = this.items;
        ArrayList plugins = new ArrayList();
        for(Object item: iterable) {
            if(item instanceof DestinationPlugin) {
                plugins.add(item);
            }
        }
        for(Object plugin: plugins) {
            ((DestinationPlugin)plugin).getClass();
            // Plugins whose client has no user id yet are skipped, so identify is only called with
            // a non-null id.
            if(((DestinationPlugin)plugin).getAnalytics().userId() == null) {
                continue;
            }
            Analytics client = ((DestinationPlugin)plugin).getAnalytics();
            String userId = ((DestinationPlugin)plugin).getAnalytics().userId();
            Intrinsics.checkNotNull(userId);
            // A fresh single-entry map is built for each plugin, so no trait data is shared
            // between clients.
            LinkedHashMap traits = new LinkedHashMap();
            String value = String.valueOf(property.value);
            String key = property.key;
            Intrinsics.checkNotNullParameter(key, "key");
            JsonElement element = JsonElementKt.JsonPrimitive(value);
            Intrinsics.checkNotNullParameter(element, "element");
            traits.put(key, element);
            client.identify(userId, new JsonObject(traits));
        }
    }

    /**
     * Identifies every destination plugin's client with the given id and an empty trait object.
     */
    public void applyUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Iterable iterable = this.items;
        ArrayList plugins = new ArrayList();
        for(Object item: iterable) {
            if(item instanceof DestinationPlugin) {
                plugins.add(item);
            }
        }
        for(Object plugin: plugins) {
            ((DestinationPlugin)plugin).getClass();
            ((DestinationPlugin)plugin).getAnalytics().identify(userId, EventsKt.getEmptyJsonObject());
        }
    }

    @Override
    public ItemGroup toGroup() {
        List items = this.items;
        // An empty list throws IndexOutOfBoundsException here. When the first item is optional the
        // result is ListGroup(items, 1); otherwise it is a SequenceGroup.
        return ((ItemSpec)items.get(0)).isOptional() ? new ListGroup(items, 1) : new SequenceGroup(items);
    }

    @Override
    public List getItems() {
        return this.items;
    }

    @Override
    public boolean isSingleItem() {
        List items = this.items;
        // The size test comes first and short-circuits, so an empty list returns false without
        // calling get(0).
        return items.size() == 1 && ((ItemSpec)items.get(0)).isOptional();
    }
}
