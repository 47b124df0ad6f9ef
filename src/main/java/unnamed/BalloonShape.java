/*
 * Draws a light grey rounded body with a triangular pointer below it, sized from the dimensions
 * Shape.resize sets.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

/**
 * A light rounded balloon whose pointer at the bottom edge sits at anchorX.
 */
public final class BalloonShape extends Shape {
    public final float anchorX;

    public BalloonShape(float anchorX) {
        this.anchorX = anchorX;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The pointer height is a quarter of the shape's height, capped at 16. A 40-high shape
        // gives 10 and a 100-high one gives 16. The same value sets the corner radius and the
        // tip's half-width.
        float pointer = Math.min(getHeight() / 4, 16f);
        float bottom = getHeight() - pointer;
        // The colour and style are written onto the caller's paint, which keeps them after draw
        // returns.
        paint.setColor(Color.rgb(238, 238, 238));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), bottom), pointer, pointer, paint);
        Path tip = new Path();
        tip.moveTo(anchorX - pointer, bottom);
        tip.lineTo(anchorX, getHeight());
        tip.lineTo(anchorX + pointer, bottom);
        tip.close();
        canvas.drawPath(tip, paint);
    }
}
