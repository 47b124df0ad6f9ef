package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;

/**
 * Draws one shape of progress indicator (its track and indicator segments) for a
 * {@link ProgressDrawable}.
 */
public abstract class ProgressDrawingDelegate {
    public final BaseProgressIndicatorSpec spec;
    public ProgressDrawable drawable;

    public ProgressDrawingDelegate(BaseProgressIndicatorSpec spec) {
        this.spec = spec;
    }

    public abstract int getIntrinsicWidth();

    public abstract int getIntrinsicHeight();

    /** Moves and clips the canvas for drawing; scale is the show or hide progress, 1 when settled. */
    public abstract void prepareIndicator(Canvas canvas, float scale);

    public abstract void drawIndicatorSegment(Canvas canvas, Paint paint, float startFraction, float endFraction, int color);

    public abstract void drawTrack(Canvas canvas, Paint paint);
}
