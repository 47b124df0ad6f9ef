/*
 * Draws an action bar container's backgrounds by reading its fields by name through
 * LibraryMembers.get rather than through its public API. In split mode only the split background
 * is used. Otherwise the main background is drawn first and the stacked background is drawn over
 * it when the container is stacked. The outline follows the same split-or-main choice but never
 * uses the stacked background.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class ActionBarBackgroundDrawable extends Drawable {
    public final ActionBarContainer container;
    public ActionBarBackgroundDrawable(ActionBarContainer container) {
        this.container = container;
    }

    @Override  // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        ActionBarContainer container = this.container;
        if((boolean) LibraryMembers.get(container, "mIsSplit")) {
            Drawable splitBackground = LibraryMembers.get(container, "mSplitBackground");
            if(splitBackground != null) {
                splitBackground.draw(canvas);
            }
        }
        else {
            Drawable background = LibraryMembers.get(container, "mBackground");
            if(background != null) {
                background.draw(canvas);
            }
            // The stacked background is drawn after the main one so that it appears on top, and
            // only while mIsStacked is true.
            Drawable stackedBackground = LibraryMembers.get(container, "mStackedBackground");
            if(stackedBackground != null && (boolean) LibraryMembers.get(container, "mIsStacked")) {
                stackedBackground.draw(canvas);
            }
        }
    }

    @Override  // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // Zero is PixelFormat.UNKNOWN, so callers get no opaque or transparent guarantee from this
        // drawable.
        return 0;
    }

    @Override  // android.graphics.drawable.Drawable
    public final void getOutline(Outline outline) {
        ActionBarContainer container = this.container;
        if((boolean) LibraryMembers.get(container, "mIsSplit")) {
            if(LibraryMembers.get(container, "mSplitBackground") != null) {
                LibraryMembers.<Drawable>get(container, "mSplitBackground").getOutline(outline);
            }
        }
        else {
            Drawable background = LibraryMembers.get(container, "mBackground");
            if(background != null) {
                background.getOutline(outline);
            }
        }
    }

    /**
     * The alpha value is not stored or passed on to the container's drawables.
     */
    @Override  // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
    }

    /**
     * The color filter is not stored or passed on to the container's drawables.
     */
    @Override  // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
