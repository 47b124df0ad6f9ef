// Stand-in for the chart library's PieChart (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** A pie of the first data set's y values, its slices clockwise from 3 o'clock in the set's colours. */
public class PieChart extends PieRadarChartBase<ChartData> {
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    /**
     * Empty here, while the library's PieChart recomputes its slice angles and offsets at this
     * point.
     */
    @Override
    public void notifyDataSetChanged() {
    }

    @Override
    public float getRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    private IDataSet slices() {
        return mData == null ? null : mData.getDataSetByIndex(0);
    }

    private static float total(IDataSet set) {
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getY());
        }
        return total;
    }

    @Override
    public int getIndexForAngle(float angle) {
        // Angles are counted from 3 o'clock with no rotation, while the library first subtracts
        // the chart's rotation angle, which starts at 270 degrees.
        IDataSet set = slices();
        if (set == null) {
            return -1;
        }
        float total = total(set);
        float end = 0;
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            end += Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
            if (angle < end) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        IDataSet set = slices();
        if (set == null) {
            return;
        }
        float total = total(set);
        float r = getRadius();
        RectF oval = new RectF(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        float start = 0;
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
            mSlicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, mSlicePaint);
            start += sweep;
        }
    }
}
