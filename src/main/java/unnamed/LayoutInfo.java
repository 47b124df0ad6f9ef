package unnamed;

import java.util.List;

/** A window's layout: the display features (folds, hinges) that cross it. */
public final class LayoutInfo {
    public final List<Object> displayFeatures;

    public LayoutInfo(List<Object> displayFeatures) {
        this.displayFeatures = displayFeatures;
    }
}
