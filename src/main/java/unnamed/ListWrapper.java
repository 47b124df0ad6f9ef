/*
 * Abstract subclass of ListHolder that passes its list unchanged to the parent.
 */
package unnamed;

import java.util.List;

public abstract class ListWrapper extends ListHolder {
    public ListWrapper(List list) {
        super(list);
    }
}
