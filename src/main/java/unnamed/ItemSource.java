package unnamed;

import java.util.List;

/** A list of item specs that forms a group: a sequence, or optional items. */
public interface ItemSource {
    ItemGroup toGroup();

    List getItems();

    boolean isSingleItem();
}
