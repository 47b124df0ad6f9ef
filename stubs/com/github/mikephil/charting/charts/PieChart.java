// Stand-in for the chart library's PieChart (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** A pie of the first data set's y values, its slices clockwise from 3 o'clock. */
public class PieChart extends PieRadarChartBase<ChartData> {
    public PieChart(Context context) {
        super(context);
    }

    @Override
    public void notifyDataSetChanged() {
    }

    @Override
    public float getRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    public int getIndexForAngle(float angle) {
        IDataSet set = mData == null ? null : mData.getDataSetByIndex(0);
        if (set == null) {
            return -1;
        }
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getY());
        }
        float end = 0;
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            end += Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
            if (angle < end) {
                return i;
            }
        }
        return -1;
    }
}
