package unnamed;

import androidx.collection.SimpleArrayMap;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Map on SimpleArrayMap whose key, entry and value views are created on first use.
 */
public class MapWithViews extends SimpleArrayMap
implements Map
{
    /** Lazily created key, entry and value views. */
    public ArrayMapViews viewCache;

    public MapWithViews() { }
    public MapWithViews(int initialSize) { super(initialSize); }

    public MapWithViews(MapWithViews src) {
        putAll((SimpleArrayMap) src);
    }

    @Override
    public final void putAll(Map source)
    {
        // size is taken before duplicates are counted, so the value can exceed the final size.
        int size = this.size();

        ensureCapacity(size + source.size());
        for (Map.Entry en : (Set<Map.Entry>) source.entrySet()) {
            put(en.getKey(), en.getValue());
        }
    }

    @Override
    public final Set entrySet()
    {
        // Each view is built once and cached, so repeated calls return the same object.
        if (viewCache == null) {
            viewCache = new ArrayMapViews(0, this);
        }
        MapViews views = viewCache;
        if (views.entries == null) {
            views.entries = new MapViewSet(views, 0);
        }
        return (MapViewSet) views.entries;
    }

    @Override
    public final Set keySet()
    {
        if (viewCache == null) {
            viewCache = new ArrayMapViews(0, this);
        }
        MapViews views = viewCache;
        if (views.keys == null) {
            views.keys = new MapViewSet(views, 1);
        }
        return (MapViewSet) views.keys;
    }

    @Override
    public final Collection values()
    {
        if (viewCache == null) {
            viewCache = new ArrayMapViews(0, this);
        }
        MapViews views = viewCache;
        if (views.values == null) {
            views.values = new MapValueCollection(views);
        }
        return (MapValueCollection) views.values;
    }
}
