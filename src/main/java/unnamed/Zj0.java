package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;

/** The values of a map's views. */
public final class Zj0 extends AbstractCollection {
    public final ei views;

    public Zj0(ei views) {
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
