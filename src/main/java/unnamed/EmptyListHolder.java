package unnamed;

import java.util.Collections;
import java.util.List;

/** The one shared empty list. */
public final class EmptyListHolder {
    public static final List EMPTY = Collections.emptyList();

    private EmptyListHolder() {
    }
}
