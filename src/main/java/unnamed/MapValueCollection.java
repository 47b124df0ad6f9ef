/*
 * Exposes a MapViews' values as a collection using part 2 of its iterator. Size is the map's entry
 * count, and removing through the iterator deletes the whole entry.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;

/** The values of a map's views. */
public final class MapValueCollection extends AbstractCollection {
    public final MapViews views;

    public MapValueCollection(MapViews views) {
        this.views = views;
    }

    @Override
    public Iterator iterator() {
        return views.iterator(2);
    }

    @Override
    public int size() {
        return views.size();
    }
}
