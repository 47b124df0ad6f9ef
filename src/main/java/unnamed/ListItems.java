package unnamed;

/**
 * The shared placeholder entry that stands for a missing item.
 */
public final class ListItems {
    public static final ListItem placeholder = new ListItem() {
    };

    private ListItems() {
    }
}
