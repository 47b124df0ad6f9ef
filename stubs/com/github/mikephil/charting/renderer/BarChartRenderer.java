// Stand-in for the chart library's BarChartRenderer (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each entry as a bar from zero to its value, bar width wide, and its value label beyond
 * the bar's end (or just inside it when values are not drawn above the bar).
 */
public class BarChartRenderer extends DataRenderer {
    /**
     * Every entry becomes one bar from zero to its summed y, with no split for stacked entries and
     * no skip for bars off screen, unlike the library, which splits stacked bars and skips bars
     * outside the view port.
     */
    protected final BarDataProvider mChart;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    /** The bar's rectangle in pixels. */
    protected RectF barRect(Transformer t, BarEntry e, float barWidth) {
        float a = t.xValueToPixel(e.getX() - barWidth / 2);
        float b = t.xValueToPixel(e.getX() + barWidth / 2);
        float zero = t.yValueToPixel(0f);
        // Only the y phase of the animator scales the bar here; the library's bar buffer applies
        // the x phase too.
        float end = t.yValueToPixel(e.getY() * mAnimator.getPhaseY());
        RectF r = t.mHorizontal ? new RectF(zero, b, end, a) : new RectF(a, end, b, zero);
        r.sort();
        return r;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : data.getDataSets()) {
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                mRenderPaint.setColor(set.getColor(i));
                c.drawRect(barRect(t, set.getEntryForIndex(i), data.getBarWidth()), mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            applyValueTextStyle(set);
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                drawValue(c, set.getValueFormatter().getFormattedValue(e.getY()), barRect(t, e, data.getBarWidth()),
                        t.mHorizontal, e.getY() >= 0);
            }
        }
    }

    protected void drawValue(Canvas c, String text, RectF bar, boolean horizontal, boolean positive) {
        // The library places value labels 4.5 dp from the bar end; this stub uses 4 dp.
        float gap = Utils.convertDpToPixel(4f);
        boolean above = mChart.isDrawValueAboveBarEnabled();
        if (horizontal) {
            float width = mValuePaint.measureText(text);
            boolean after = above == positive;
            mValuePaint.setTextAlign(Paint.Align.LEFT);
            float x = positive ? (after ? bar.right + gap : bar.right - gap - width)
                    : (after ? bar.left - gap - width : bar.left + gap);
            c.drawText(text, x, bar.centerY() + mValuePaint.getTextSize() / 3, mValuePaint);
        } else {
            mValuePaint.setTextAlign(Paint.Align.CENTER);
            float y = positive == above ? bar.top - gap : bar.top + gap + mValuePaint.getTextSize();
            if (!positive) {
                y = above ? bar.bottom + gap + mValuePaint.getTextSize() : bar.bottom - gap;
            }
            c.drawText(text, bar.centerX(), y, mValuePaint);
        }
    }
}
