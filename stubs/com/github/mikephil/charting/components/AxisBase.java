// Stand-in for the chart library's AxisBase (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

/**
 * An axis: its range, the label values in it, and how its line, grid lines and labels look.
 * Widths are in pixels; the setters take dp.
 */
public abstract class AxisBase extends ComponentBase {
    public int mGridColor = Color.GRAY;
    public float mGridLineWidth = 1f;
    public int mAxisLineColor = Color.GRAY;
    public float mAxisLineWidth = 1f;
    public boolean mDrawGridLines = true;
    public boolean mDrawAxisLine = true;
    public boolean mDrawLabels = true;
    public DashPathEffect mGridDashPathEffect;
    public ValueFormatter mValueFormatter = new ValueFormatter();
    public int mLabelCount = 6;
    public boolean mCustomAxisMin;
    public boolean mCustomAxisMax;
    public float mAxisMinimum;
    public float mAxisMaximum;
    public float mAxisRange;
    /** The values that get a label and a grid line. */
    public float[] mEntries = new float[0];

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = Utils.convertDpToPixel(width);
    }

    public void setGridLineWidth(float width) {
        mGridLineWidth = Utils.convertDpToPixel(width);
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** Sets the range from the data, keeping a minimum or maximum that was set by hand. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (max < min) {
            max = min;
        }
        if (min == max) {
            max = min + 1f;
            if (!mCustomAxisMin) {
                min -= 1f;
            }
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = max - min;
    }

    /** Label values at a round step that fall inside the range, e.g. 0, 50, 100 for 0 to 120. */
    public void computeEntries() {
        double step = Utils.roundStep(mAxisRange, Math.max(1, mLabelCount - 1));
        double first = Math.ceil(mAxisMinimum / step) * step;
        int n = 0;
        for (double v = first; v <= mAxisMaximum + step / 1e6; v += step) {
            n++;
        }
        mEntries = new float[n];
        for (int i = 0; i < n; i++) {
            double v = first + i * step;
            mEntries[i] = (float) (Math.abs(v) < step / 1e6 ? 0 : v);
        }
    }

    public String getFormattedLabel(int index) {
        return mValueFormatter.getFormattedValue(mEntries[index]);
    }
}
