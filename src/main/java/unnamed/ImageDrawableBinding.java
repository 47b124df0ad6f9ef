/*
 * Data-binding base class for a layout with one ImageView, holding that view and a drawable
 * variable whose setter subclasses implement.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageDrawableBinding extends androidx.databinding.ViewDataBinding
{
    public final ImageView imageView;

    public Drawable drawable;

    public ImageDrawableBinding(Object bindingComponent, View root, ImageView imageView)
    {
        // The 0 tells ViewDataBinding there are no observable local fields to track.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
    }


    public abstract void setDrawable(Drawable drawable);


    public static final int BINDING_FLAG;
    static {
        BINDING_FLAG =0;
    }

}
