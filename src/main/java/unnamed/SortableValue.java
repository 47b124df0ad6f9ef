package unnamed;

/**
 * A value that sorts first by its kind's sort order.
 */
public interface SortableValue extends Comparable {
    int getSortOrder();
}
