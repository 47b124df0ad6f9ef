// Stand-in for the chart library's AxisRenderer (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws an axis: its line, its grid lines and its labels, in the axis' style. */
public abstract class AxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final AxisBase mAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint();
    protected final Paint mAxisLinePaint = new Paint();

    protected AxisRenderer(ViewPortHandler viewPortHandler, AxisBase axis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mAxis = axis;
        mTrans = trans;
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    /** Sets the axis range from the data range and picks the label values. */
    public void computeAxis(float min, float max) {
        mAxis.calculate(min, max);
        mAxis.computeEntries();
    }

    protected void applyStyle() {
        mAxisLabelPaint.setTypeface(mAxis.mTypeface);
        mAxisLabelPaint.setTextSize(mAxis.mTextSize);
        mAxisLabelPaint.setColor(mAxis.mTextColor);
        mGridPaint.setColor(mAxis.mGridColor);
        mGridPaint.setStrokeWidth(mAxis.mGridLineWidth);
        mGridPaint.setPathEffect(mAxis.mGridDashPathEffect);
        mAxisLinePaint.setColor(mAxis.mAxisLineColor);
        mAxisLinePaint.setStrokeWidth(mAxis.mAxisLineWidth);
    }

    public Paint getPaintAxisLabels() {
        return mAxisLabelPaint;
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderAxisLine(Canvas c);
}
