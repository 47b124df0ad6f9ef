package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Something whose visibility can be set, and that binds a view into its parent. */
public interface VisibilityTarget {
    void setVisibility(int visibility);

    void bindView(View view, ViewGroup parent);
}
