// Stand-in for the chart library's YAxisRenderer (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws a y axis at its side of the content (below it for a sideways chart), labels outside or
 * inside the content.
 */
public class YAxisRenderer extends AxisRenderer {
    protected final YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
        mYAxis = yAxis;
    }

    private boolean left() {
        return mYAxis.mAxisDependency == YAxis.AxisDependency.LEFT;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.mEnabled || !mYAxis.mDrawLabels) {
            return;
        }
        applyStyle();
        // The gap is a fixed 4 dp, where the library uses the axis' x offset.
        float offset = Utils.convertDpToPixel(4f);
        boolean inside = mYAxis.mPosition == YAxis.YAxisLabelPosition.INSIDE_CHART;
        // Every label value is drawn; the library leaves out the top or bottom one when that
        // option is turned off.
        for (int i = 0; i < mYAxis.mEntries.length; i++) {
            String label = mYAxis.getFormattedLabel(i);
            float pos = mTrans.yValueToPixel(mYAxis.mEntries[i]);
            if (mTrans.mHorizontal) {
                mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
                float y = left() != inside ? mViewPortHandler.contentBottom() + offset + mAxisLabelPaint.getTextSize()
                        : mViewPortHandler.contentBottom() - offset;
                c.drawText(label, pos, y, mAxisLabelPaint);
            } else {
                boolean alignRight = left() != inside;
                mAxisLabelPaint.setTextAlign(alignRight ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float edge = left() ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
                float x = edge + (alignRight ? -offset : offset);
                c.drawText(label, x, pos + mAxisLabelPaint.getTextSize() / 3, mAxisLabelPaint);
            }
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mYAxis.mEnabled || !mYAxis.mDrawGridLines) {
            return;
        }
        applyStyle();
        // Only the grid lines are drawn; the library also draws the zero line here when it is
        // enabled.
        for (float value : mYAxis.mEntries) {
            float pos = mTrans.yValueToPixel(value);
            if (mTrans.mHorizontal) {
                c.drawLine(pos, mViewPortHandler.contentTop(), pos, mViewPortHandler.contentBottom(), mGridPaint);
            } else {
                c.drawLine(mViewPortHandler.contentLeft(), pos, mViewPortHandler.contentRight(), pos, mGridPaint);
            }
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mYAxis.mEnabled || !mYAxis.mDrawAxisLine) {
            return;
        }
        applyStyle();
        if (mTrans.mHorizontal) {
            float y = left() ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
        } else {
            float x = left() ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
    }
}
