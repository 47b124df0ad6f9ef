package unnamed;

/**
 * A row of a selection list: its label and the value it stands for.
 */
public final class SelectableItem {
    public final String label;
    public final Object value;

    public SelectableItem(String label, Object value) {
        this.label = label;
        this.value = value;
    }
}
