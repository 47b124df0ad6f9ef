package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * The pen picture row's binding: the drawable set is shown when the bindings are applied.
 */
public final class ImageDrawableBindingImpl extends ImageDrawableBinding {
    public ImageDrawableBindingImpl(View root, ImageView imageView) {
        super(null, root, imageView);
    }

    @Override
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    protected void executeBindings() {
        imageView.setImageDrawable(drawable);
    }
}
