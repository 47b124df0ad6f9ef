package unnamed;

import java.util.Collections;
import java.util.List;

/** List helpers. */
public final class ListHelpers {
    private ListHelpers() {
    }

    /** Sorts the list in place into natural order. */
    public static <T extends Comparable<? super T>> void sort(List<T> list) {
        Collections.sort(list);
    }
}
