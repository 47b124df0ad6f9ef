package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class PluginDispatcher implements ItemSource {
    public final List items;
    public PluginDispatcher(List items) {
        this.items = items;
    }

    public void applyCustomProperty(CustomProperty property) {
        Iterable iterable = this.items;
        ArrayList plugins = new ArrayList();
        for(Object item: iterable) {
            if(item instanceof DestinationPlugin) {
                plugins.add(item);
            }
        }
        for(Object plugin: ((Iterable)plugins)) {
            ((DestinationPlugin)plugin).getClass();
            if(((DestinationPlugin)plugin).getAnalytics().userInfo.userId == null) {
                continue;
            }
            AnalyticsClient client = ((DestinationPlugin)plugin).getAnalytics();
            String userId = ((DestinationPlugin)plugin).getAnalytics().userInfo.userId;
            NfcUtils.requireNonNull(userId);
            LinkedHashMap traits = new LinkedHashMap();
            String value = String.valueOf(property.value);
            String key = property.key;
            NfcUtils.checkParameterNotNull(key, "key");
            kotlinx.serialization.json.d element = JsonValues.primitive(value);
            NfcUtils.checkParameterNotNull(element, "element");
            traits.put(key, element);
            client.identify(userId, new kotlinx.serialization.json.c(traits));
        }
    }

    public void applyUserId(String userId) {
        NfcUtils.checkParameterNotNull(userId, "userId");
        Iterable iterable = this.items;
        ArrayList plugins = new ArrayList();
        for(Object item: iterable) {
            if(item instanceof DestinationPlugin) {
                plugins.add(item);
            }
        }
        for(Object plugin: ((Iterable)plugins)) {
            ((DestinationPlugin)plugin).getClass();
            ((DestinationPlugin)plugin).getAnalytics().identify(userId, EmptyTraits.INSTANCE);
        }
    }

    @Override
    public ItemGroup toGroup() {
        List items = this.items;
        return ((ItemSpec)items.get(0)).isOptional() ? new ListGroup(items, 1) : new SequenceGroup(items);
    }

    @Override
    public List getItems() {
        return this.items;
    }

    @Override
    public boolean isSingleItem() {
        List items = this.items;
        return items.size() == 1 && ((ItemSpec)items.get(0)).isOptional();
    }
}
