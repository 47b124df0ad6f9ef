// Stand-in for the chart library's XAxisRenderer (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the x axis below (or above) the content; for a sideways chart its labels stand left of
 * the content, one per label value.
 */
public class XAxisRenderer extends AxisRenderer {
    protected final XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        mXAxis = xAxis;
    }

    protected boolean atBottom() {
        // Only BOTTOM counts as bottom, so the library's inside and both-sided positions all draw
        // as TOP here.
        return mXAxis.mPosition == XAxis.XAxisPosition.BOTTOM;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.mEnabled || !mXAxis.mDrawLabels) {
            return;
        }
        applyStyle();
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            drawLabel(c, mXAxis.getFormattedLabel(i), mTrans.xValueToPixel(mXAxis.mEntries[i]));
        }
    }

    /** Draws one label centred on its pixel along the axis. */
    protected void drawLabel(Canvas c, String label, float pos) {
        // The gap is a fixed 4 dp here, while the library takes it from the axis' y offset, so a
        // set offset has no effect.
        float offset = Utils.convertDpToPixel(4f);
        if (mTrans.mHorizontal) {
            mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
            c.drawText(label, mViewPortHandler.contentLeft() - offset, pos + mAxisLabelPaint.getTextSize() / 3, mAxisLabelPaint);
            return;
        }
        float width = mAxisLabelPaint.measureText(label);
        float x = pos - width / 2;
        // Every label is clamped into the content here; the library moves only the first and the
        // last label.
        if (mXAxis.mAvoidFirstLastClipping) {
            x = Math.max(mViewPortHandler.contentLeft(), Math.min(x, mViewPortHandler.contentRight() - width));
        }
        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
        float y = atBottom() ? mViewPortHandler.contentBottom() + offset + mAxisLabelPaint.getTextSize()
                : mViewPortHandler.contentTop() - offset;
        c.drawText(label, x, y, mAxisLabelPaint);
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mXAxis.mEnabled || !mXAxis.mDrawGridLines) {
            return;
        }
        applyStyle();
        for (float value : mXAxis.mEntries) {
            drawLineAcross(c, mTrans.xValueToPixel(value), mGridPaint);
        }
    }

    /** A line across the content at a pixel along the axis. */
    protected void drawLineAcross(Canvas c, float pos, Paint paint) {
        if (mTrans.mHorizontal) {
            c.drawLine(mViewPortHandler.contentLeft(), pos, mViewPortHandler.contentRight(), pos, paint);
        } else {
            c.drawLine(pos, mViewPortHandler.contentTop(), pos, mViewPortHandler.contentBottom(), paint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.mEnabled || !mXAxis.mDrawAxisLine) {
            return;
        }
        applyStyle();
        if (mTrans.mHorizontal) {
            float x = mViewPortHandler.contentLeft();
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint);
        } else {
            float y = atBottom() ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
        }
    }
}
