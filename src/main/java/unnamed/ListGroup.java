package unnamed;

import java.util.List;

/** Optional items, any of which may stand; minimum is how many must. */
public final class ListGroup implements ItemGroup {
    public final List items;
    public final int minimum;

    public ListGroup(List items, int minimum) {
        this.items = items;
        this.minimum = minimum;
    }

    @Override
    public List getItems() {
        return items;
    }
}
