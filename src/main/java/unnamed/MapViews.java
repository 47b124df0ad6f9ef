package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Entry, key and value views over an index-based map, each made once and kept in entries, keys
 * and values. Changes through a view (iterator remove, entry setValue) write through to the map.
 */
public abstract class MapViews {
    public Object entries;
    public Object keys;
    public Object values;

    public abstract int size();

    public abstract Object keyAt(int index);

    public abstract Object valueAt(int index);

    public abstract Object setValueAt(int index, Object value);

    public abstract void removeAt(int index);

    /** Iterates entries (part 0), keys (1) or values (2). */
    public final Iterator iterator(int part) {
        return new Iterator() {
            int index = -1;
            boolean removable;

            @Override
            public boolean hasNext() {
                return index + 1 < size();
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                int at = ++index;
                removable = true;
                if (part == 1) {
                    return keyAt(at);
                }
                if (part == 2) {
                    return valueAt(at);
                }
                return new AbstractMap.SimpleEntry(keyAt(at), valueAt(at)) {
                    @Override
                    public Object setValue(Object value) {
                        super.setValue(value);
                        return setValueAt(at, value);
                    }
                };
            }

            @Override
            public void remove() {
                if (!removable) {
                    throw new IllegalStateException();
                }
                removable = false;
                removeAt(index--);
            }
        };
    }
}
