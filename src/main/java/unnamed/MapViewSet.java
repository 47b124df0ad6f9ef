package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

/** The entry set (kind 0) or key set (kind 1) of a map's views. */
public final class MapViewSet extends AbstractSet {
    public final MapViews views;
    public final int kind;

    public MapViewSet(MapViews views, int kind) {
        this.views = views;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        return views.iterator(kind);
    }

    @Override
    public int size() {
        return views.size();
    }
}
