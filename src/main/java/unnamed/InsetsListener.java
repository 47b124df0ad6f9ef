package unnamed;

import android.view.View;

/** Hears the window insets applied to a view, and returns what is left for its children. */
public interface InsetsListener {
    InsetsSnapshot onApplyInsets(InsetsSnapshot insets, View view);
}
