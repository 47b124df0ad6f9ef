// Stand-in for the chart library's LineChartRenderer (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each data set as a line through its entries in x order. */
public class LineChartRenderer extends DataRenderer {
    protected final LineChart mChart;

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getData();
        mRenderPaint.setStyle(Paint.Style.STROKE);
        for (LineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            Path path = new Path();
            // Segments are always straight, through every entry, in the set's first colour; the
            // library also follows the set's mode (stepped, cubic), its further colours and the x
            // phase.
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = t.xValueToPixel(e.getX());
                float y = t.yValueToPixel(e.getY() * mAnimator.getPhaseY());
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            mRenderPaint.setColor(set.getColor(0));
            mRenderPaint.setStrokeWidth(set.mLineWidth);
            c.drawPath(path, mRenderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        // Labels are drawn whatever the entry count, unlike the library, which skips values when
        // the visible entries pass the chart's maximum for values.
        for (LineDataSet set : mChart.getData().getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            applyValueTextStyle(set);
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                c.drawText(set.getValueFormatter().getFormattedValue(e.getY()), t.xValueToPixel(e.getX()),
                        t.yValueToPixel(e.getY()) - mValuePaint.getTextSize() / 2, mValuePaint);
            }
        }
    }
}
