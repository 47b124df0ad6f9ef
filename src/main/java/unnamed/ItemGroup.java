package unnamed;

import java.util.List;

/** Items that stand together. */
public interface ItemGroup {
    List getItems();
}
