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
        super();
    }

    @Override  // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        ActionBarContainer container = this.container;
        if(container.h) {
            Drawable splitBackground = container.g;
            if(splitBackground != null) {
                splitBackground.draw(canvas);
            }
        }
        else {
            Drawable background = container.e;
            if(background != null) {
                background.draw(canvas);
            }
            Drawable stackedBackground = container.f;
            if(stackedBackground != null && container.i) {
                stackedBackground.draw(canvas);
            }
        }
    }

    @Override  // android.graphics.drawable.Drawable
    public final int getOpacity() {
        return 0;
    }

    @Override  // android.graphics.drawable.Drawable
    public final void getOutline(Outline outline) {
        ActionBarContainer container = this.container;
        if(container.h) {
            if(container.g != null) {
                container.g.getOutline(outline);
            }
        }
        else {
            Drawable background = container.e;
            if(background != null) {
                background.getOutline(outline);
            }
        }
    }

    @Override  // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
    }

    @Override  // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
