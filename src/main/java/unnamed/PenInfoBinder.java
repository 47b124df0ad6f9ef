/*
 * Binds a pen model to an image data binding. It resolves the pen's drawable with the root view's
 * context and applies the binding at once.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.torvodor.app.insulinpens.models.PenInfo;
import com.torvodor.app.insulinpens.models.PenModel;

public final class PenInfoBinder extends BaseBinder {

    public final ImageDrawableBinding binding;
    public static final PenInfoBinderCompanion Companion = new PenInfoBinderCompanion();

    public PenInfoBinder(ImageDrawableBinding imageDrawableBinding) {
        super(imageDrawableBinding.getRoot());
        this.binding = imageDrawableBinding;
    }

    @Override
    public final androidx.databinding.ViewDataBinding getBinding() {
        return binding;
    }

    @Override
    public final void bind(PenModel penModel) {
        // Assumes every model passed here is a PenInfo; any other PenModel throws
        // ClassCastException.
        PenInfo penInfo = (PenInfo) penModel;
        ImageDrawableBinding imageDrawableBinding = this.binding;
        Drawable drawable = penInfo.getDrawable(imageDrawableBinding.getRoot().getContext());
        // A null drawable leaves whatever drawable the binding already holds.
        if (drawable != null) {
            imageDrawableBinding.setDrawable(drawable);
        }

        // Forces the pending binding to run now, not on a later frame.
        imageDrawableBinding.executePendingBindings();
    }
}
