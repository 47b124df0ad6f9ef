package unnamed;

import java.util.List;

/** Items that stand in order, each of them. */
public final class SequenceGroup implements ItemGroup {
    public final List items;

    public SequenceGroup(List items) {
        this.items = items;
    }

    @Override
    public List getItems() {
        return items;
    }
}
