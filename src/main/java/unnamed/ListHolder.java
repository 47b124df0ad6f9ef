package unnamed;

import java.util.List;

/**
 * Holds the list it is built with.
 */
public abstract class ListHolder {
    public final List list;

    public ListHolder(List list) {
        this.list = list;
    }
}
