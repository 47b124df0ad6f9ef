package unnamed;

/** The click handler of a list adapter; kind 3 for ClickableListAdapter, 5 for ActionListAdapter. */
public final class ClickAction {
    public final int kind;
    public final Object adapter;

    public ClickAction(int kind, Object adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }
}
