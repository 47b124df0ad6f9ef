/*
 * Records a view's draw calls instead of painting them, so tests can assert on what the view drew.
 * draw lays a view out at a fixed 1080 by 600 pixels and draws it once into a fresh recorder.
 */
package com.torvodor.app.ui.widget.mpchart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/** Keeps what a view draws: texts, lines, paths and rectangles. */
class RecordingCanvas extends Canvas {
    final List<String> texts = new ArrayList<>();
    /**
     * Each entry holds the two end points followed by the paint's stroke width, five floats in
     * all.
     */
    final List<float[]> lines = new ArrayList<>();
    final List<RectF> rects = new ArrayList<>();
    /**
     * Counts drawPath calls only; the path shapes themselves are not kept.
     */
    int paths;

    @Override
    public void drawText(String text, float x, float y, Paint paint) {
        texts.add(text);
    }

    @Override
    public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
        lines.add(new float[]{startX, startY, stopX, stopY, paint.getStrokeWidth()});
    }

    @Override
    public void drawPath(Path path, Paint paint) {
        paths++;
    }

    @Override
    public void drawRect(RectF rect, Paint paint) {
        // Copied, so later changes to the caller's RectF do not alter what was recorded.
        rects.add(new RectF(rect));
    }

    static RecordingCanvas draw(android.view.View view) {
        // EXACTLY specs force the view to 1080 by 600 whatever size it asks for, and layout then
        // uses the same bounds before drawing.
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 600);
        RecordingCanvas canvas = new RecordingCanvas();
        view.draw(canvas);
        return canvas;
    }
}
