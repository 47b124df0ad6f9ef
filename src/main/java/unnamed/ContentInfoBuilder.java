package unnamed;

import androidx.core.view.ContentInfoCompat;

/** Builds the content handed to a view's receive-content listener. */
public interface ContentInfoBuilder {
    ContentInfoCompat build();
}
