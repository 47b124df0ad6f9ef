/*
 * Draws a determinate progress indicator through a delegate that it links back to itself. Two
 * animators share one update listener that writes growFraction and redraws. setVisible starts one
 * animator and cancels the other. draw passes that fraction and the current level to the delegate:
 * first to prepare the canvas, then to draw the track, then one segment.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A determinate progress indicator: the track, then one segment from 0 to the level (0 to 10000),
 * drawn by its delegate. Showing and hiding grow and shrink it over 500 ms.
 */
public final class ProgressDrawable extends Drawable {
    public final ProgressDrawingDelegate delegate;
    public final Paint paint = new Paint();
    private final ValueAnimator showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(500);
    private final ValueAnimator hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(500);
    /**
     * Starts at 1, so a drawable that was never animated draws at full size.
     */
    private float growFraction = 1.0f;
    private int alpha = 255;

    public ProgressDrawable(ProgressDrawingDelegate delegate) {
        this.delegate = delegate;
        // This back-reference lets the delegate reach the drawable it paints for.
        delegate.drawable = this;
        // Both animators write the same field, so the one that ran most recently decides the drawn
        // size; each frame asks for a redraw.
        ValueAnimator.AnimatorUpdateListener update = animation -> {
            growFraction = (float) animation.getAnimatedValue();
            invalidateSelf();
        };
        showAnimator.addUpdateListener(update);
        hideAnimator.addUpdateListener(update);
    }

    public boolean isShowing() {
        return showAnimator.isRunning();
    }

    public boolean isHiding() {
        return hideAnimator.isRunning();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // The matching animator starts whether or not super reports a change in visibility.
        boolean changed = super.setVisible(visible, restart);
        (visible ? hideAnimator : showAnimator).cancel();
        (visible ? showAnimator : hideAnimator).start();
        return changed;
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        // Returning true tells Drawable that the level change altered the drawing.
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn with empty bounds, or once a hide has reached 0.
        if (getBounds().isEmpty() || growFraction == 0.0f) {
            return;
        }
        // The save and restore around the drawing undo the translate and whatever prepareIndicator
        // does to the canvas.
        canvas.save();
        // The delegate draws relative to the top-left of the bounds.
        canvas.translate(getBounds().left, getBounds().top);
        delegate.prepareIndicator(canvas, growFraction);
        delegate.drawTrack(canvas, paint);
        int[] colors = delegate.spec.indicatorColors;
        // The level maps onto a 0 to 1 fraction: level 2500 gives 0.25, so the segment covers the
        // first quarter. It uses the first indicator color, or 0 when the spec lists none.
        delegate.drawIndicatorSegment(canvas, paint, 0.0f, getLevel() / 10000.0f, colors.length == 0 ? 0 : colors[0]);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return delegate.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return delegate.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
