/*
 * Builds the view holder for a pen picture row from the item_pen_info layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.freestylelibre.app.ar.R;

public final class PenInfoBinderCompanion {
    /** A row for the pen picture, inflated into parent. */
    public PenInfoBinder create(ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout params, and the RecyclerView
        // adds the row itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pen_info, parent, false);
        return new PenInfoBinder(new ImageDrawableBindingImpl(root, (ImageView) root.findViewById(R.id.penInfo_image)));
    }
}
