/*
 * Adapts a SimpleArrayMap to MapViews by forwarding size and the index-based key, value, replace
 * and remove calls straight to the map. Indices follow the map's own internal order.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

/** Views over a SimpleArrayMap (kind 0). */
public final class ArrayMapViews extends MapViews {
    public final int kind;
    public final SimpleArrayMap map;

    public ArrayMapViews(int kind, SimpleArrayMap map) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public Object keyAt(int index) {
        return map.keyAt(index);
    }

    @Override
    public Object valueAt(int index) {
        return map.valueAt(index);
    }

    @Override
    public Object setValueAt(int index, Object value) {
        // Returns the value previously at that index, as SimpleArrayMap.setValueAt does.
        return map.setValueAt(index, value);
    }

    @Override
    public void removeAt(int index) {
        map.removeAt(index);
    }
}
