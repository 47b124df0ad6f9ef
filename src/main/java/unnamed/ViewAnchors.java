package unnamed;

import android.view.View;

/**
 * Where a pen row's menu opens.
 */
public final class ViewAnchors {
    private ViewAnchors() {
    }

    /** The clicked row at the given position, tagged with it, so a menu can open at the row. */
    public static View anchorAt(int position, View view) {
        view.setTag(position);
        return view;
    }
}
