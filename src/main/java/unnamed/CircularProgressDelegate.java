/*
 * Draws a circular progress indicator as stroked arcs on a canvas whose origin prepareIndicator
 * moves to the centre of a square box. prepareIndicator must run before the draw methods: it sets
 * the direction sign, stroke width, cap radius and arc radius that drawTrack, drawIndicatorSegment
 * and drawRoundedCap then read. drawTrack strokes the full ring. drawIndicatorSegment strokes the
 * arc between two fractions of a turn and, when the corner radius is positive, adds rounded ends
 * through drawRoundedCap.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;

public final class CircularProgressDelegate extends ProgressDrawingDelegate {
    /**
     * Radius of the stroke's centre line in canvas units, set by prepareIndicator.
     */
    public float arcRadius;
    /**
     * Corner radius of the rounded ends, already scaled; zero or less turns caps off.
     */
    public float capRadius;
    /**
     * Either 1 or -1, multiplied into segment angles and cap geometry so that a negative value
     * mirrors the drawing direction.
     */
    public int direction;
    /**
     * Scaled track thickness, used as the paint's stroke width.
     */
    public float strokeWidth;

    public CircularProgressDelegate(CircularProgressIndicatorSpec circularProgressIndicatorSpec) {
        super(circularProgressIndicatorSpec);
        // Default sign until prepareIndicator reads it from the spec.
        this.direction = 1;
    }

    /**
     * Converts fractions of a turn into degrees. Start 0.75 and end 0.25 with direction 1 wrap to
     * end 1.25, giving startDegrees 270 and a sweep of 180. With direction -1 both become -270 and
     * -180, so the arc runs counter-clockwise. Equal fractions draw nothing.
     */
    @Override
    public final void drawIndicatorSegment(Canvas canvas, Paint paint, float startFraction, float endFraction, int color) {
        if (startFraction == endFraction) {
            return;
        }
        // BUTT caps end the stroke flat at the exact angles; any rounding comes from
        // drawRoundedCap.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(this.strokeWidth);
        float directionSign = this.direction;
        float startDegrees = 360.0f * startFraction * directionSign;
        // Adding one turn lets a segment cross the zero point instead of producing a negative
        // sweep.
        if (endFraction < startFraction) {
            endFraction += 1.0f;
        }
        float sweepDegrees = (endFraction - startFraction) * 360.0f * directionSign;
        float radius = this.arcRadius;
        // The canvas origin is the indicator centre, so the oval is a square centred on it.
        RectF rectF = new RectF(-radius, -radius, radius, radius);
        canvas.drawArc(rectF, startDegrees, sweepDegrees, false, paint);
        // A full turn has no ends to round, and a non-positive corner radius asks for none.
        if (!(this.capRadius > 0.0f && Math.abs(sweepDegrees) < 360.0f)) {
            return;
        }
        // Caps are filled shapes, not strokes.
        paint.setStyle(Paint.Style.FILL);
        float cornerRadius = this.capRadius;
        // One bounds rect centred on the origin serves every corner wedge, because drawRoundedCap
        // translates the canvas to each wedge centre.
        RectF cornerBounds = new RectF(-cornerRadius, -cornerRadius, cornerRadius, cornerRadius);
        // The start cap sits at startDegrees and the end cap at startDegrees plus the signed
        // sweep.
        drawRoundedCap(canvas, paint, this.strokeWidth, this.capRadius, startDegrees, true, cornerBounds);
        drawRoundedCap(canvas, paint, this.strokeWidth, this.capRadius, startDegrees + sweepDegrees, false, cornerBounds);
    }

    /**
     * Strokes the whole ring in the track colour, with the drawable's current alpha composited in,
     * at the same radius and width as the segments.
     */
    @Override
    public final void drawTrack(Canvas canvas, Paint paint) {
        int drawingColor = MaterialColors.compositeARGBWithAlpha(((CircularProgressIndicatorSpec) this.spec).trackColor, drawable.getAlpha());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(drawingColor);
        paint.setStrokeWidth(this.strokeWidth);
        float radius = this.arcRadius;
        RectF rectF = new RectF(-radius, -radius, radius, radius);
        canvas.drawArc(rectF, 0.0f, 360.0f, false, paint);
    }

    @Override
    public final int getIntrinsicHeight() {
        CircularProgressIndicatorSpec circularProgressIndicatorSpec = (CircularProgressIndicatorSpec) this.spec;
        // Both dimensions are inset + size + inset, so the drawable is square; for example, a size
        // of 40 and an inset of 4 give 48.
        return circularProgressIndicatorSpec.indicatorInset + circularProgressIndicatorSpec.indicatorSize + circularProgressIndicatorSpec.indicatorInset;
    }

    @Override
    public final int getIntrinsicWidth() {
        CircularProgressIndicatorSpec circularProgressIndicatorSpec = (CircularProgressIndicatorSpec) this.spec;
        return circularProgressIndicatorSpec.indicatorInset + circularProgressIndicatorSpec.indicatorSize + circularProgressIndicatorSpec.indicatorInset;
    }

    /**
     * Moves the origin to the box centre and rotates by -90 degrees so that drawArc's angle 0
     * points up. It then clips to the box and derives this frame's geometry from the spec and the
     * animation scale.
     */
    @Override
    public final void prepareIndicator(Canvas canvas, float scale) {
        BaseProgressIndicatorSpec indicatorSpec = this.spec;
        // Half the size plus the inset; with size 40 and inset 4 the origin moves to (24, 24), the
        // centre of the 48-pixel box from getIntrinsicWidth.
        float halfSize = ((CircularProgressIndicatorSpec) indicatorSpec).indicatorSize / 2.0f + ((CircularProgressIndicatorSpec) indicatorSpec).indicatorInset;
        canvas.translate(halfSize, halfSize);
        canvas.rotate(-90.0f);
        float negativeHalfSize = -halfSize;
        canvas.clipRect(negativeHalfSize, negativeHalfSize, halfSize, halfSize);
        // indicatorDirection 0 keeps angles positive, which is clockwise on an Android canvas; any
        // other value flips them.
        this.direction = ((CircularProgressIndicatorSpec) indicatorSpec).indicatorDirection == 0 ? 1 : -1;
        // Thickness and corner radius shrink with scale, so a scale of 0.5 turns a 4-pixel stroke
        // into 2.
        this.strokeWidth = ((CircularProgressIndicatorSpec) indicatorSpec).trackThickness * scale;
        this.capRadius = ((CircularProgressIndicatorSpec) indicatorSpec).trackCornerRadius * scale;
        // This radius is not scaled while the stroke is; for example, size 40 and thickness 4 give 18.
        this.arcRadius = (((CircularProgressIndicatorSpec) indicatorSpec).indicatorSize - ((CircularProgressIndicatorSpec) indicatorSpec).trackThickness) / 2.0f;
        // While showing or hiding with scale below 1, the arc moves outward or inward by half the
        // lost stroke width, keeping the outer or inner edge fixed. With thickness 4 and scale 0.5 it
        // moves by 1.
        if ((drawable.isShowing() && ((CircularProgressIndicatorSpec) indicatorSpec).showAnimationBehavior == 2) || (drawable.isHiding() && ((CircularProgressIndicatorSpec) indicatorSpec).hideAnimationBehavior == 1)) {
            // Show behaviour 2 or hide behaviour 1 shifts outward here. Show behaviour 1 or hide
            // behaviour 2 shifts inward below. Any other value leaves the radius unshifted.
            this.arcRadius += ((1.0f - scale) * ((CircularProgressIndicatorSpec) indicatorSpec).trackThickness) / 2.0f;
        } else if ((drawable.isShowing() && ((CircularProgressIndicatorSpec) indicatorSpec).showAnimationBehavior == 1) || (drawable.isHiding() && ((CircularProgressIndicatorSpec) indicatorSpec).hideAnimationBehavior == 2)) {
            this.arcRadius -= ((1.0f - scale) * ((CircularProgressIndicatorSpec) indicatorSpec).trackThickness) / 2.0f;
        }
    }

    /**
     * Draws one rounded end as filled shapes. After rotating to the end's angle, the end lies
     * along the positive x axis between the inner edge (arcRadius minus half the thickness) and
     * the outer edge. A rectangle fills the middle, and two quarter-disc wedges round each side,
     * all on the side away from the arc. With arcRadius 18, thickness 4 and cornerRadius 2, the
     * rectangle has zero width and both wedges are centred at x 18, forming a half disc from 16 to
     * 20.
     */
    public final void drawRoundedCap(Canvas canvas, Paint paint, float thickness, float cornerRadius, float rotation, boolean isStart, RectF cornerBounds) {
        int startArcSign;
        int endArcSign;
        float capSign = isStart ? -1.0f : 1.0f;
        // save and restore bracket the rotation and translations, so the next cap and later
        // drawing start from the centred canvas again.
        canvas.save();
        canvas.rotate(rotation);
        float radius = this.arcRadius;
        float capOffset = cornerRadius * capSign;
        float innerEdge = radius - (thickness / 2.0f);
        float rectLeft = innerEdge + cornerRadius;
        int directionSign = this.direction;
        // min and max order the signed offset against zero. With direction 1 the rectangle spans y
        // from -cornerRadius to 0 for a start cap and from 0 to cornerRadius for an end cap;
        // direction -1 reverses this.
        float min = Math.min(0.0f, directionSign * capOffset);
        float max = Math.max(0.0f, capOffset * this.direction);
        canvas.drawRect(rectLeft, min, (radius + (thickness / 2.0f)) - cornerRadius, max, paint);
        // The first wedge is centred at the rectangle's left side, the inner edge plus the corner
        // radius.
        canvas.translate(innerEdge + cornerRadius, 0.0f);
        if (isStart) {
            startArcSign = 1;
        } else {
            startArcSign = -1;
        }
        if (isStart) {
            endArcSign = -1;
        } else {
            endArcSign = 1;
        }
        // With useCenter each arc is a filled quarter disc, and the start/end and direction signs
        // turn it toward the same side as the rectangle.
        canvas.drawArc(cornerBounds, 180.0f, startArcSign * 90.0f * directionSign, true, paint);
        // Moving by thickness minus two radii lands on the rectangle's right side, the outer edge
        // minus cornerRadius.
        canvas.translate(thickness - (cornerRadius * 2.0f), 0.0f);
        canvas.drawArc(cornerBounds, 0.0f, endArcSign * 90.0f * this.direction, true, paint);
        canvas.restore();
    }
}
