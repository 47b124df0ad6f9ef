// Stand-in for the chart library's ChartData (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** The data sets a chart draws, and their joint x range and y range per axis. */
public class ChartData<T extends IDataSet<? extends Entry>> {
    public List<T> mDataSets;

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public int getEntryCount() {
        int n = 0;
        for (T set : mDataSets) {
            n += set.getEntryCount();
        }
        return n;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set.getEntryCount() > 0) {
                min = Math.min(min, set.getXMin());
            }
        }
        return min == Float.MAX_VALUE ? 0 : min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set.getEntryCount() > 0) {
                max = Math.max(max, set.getXMax());
            }
        }
        return max == -Float.MAX_VALUE ? 0 : max;
    }

    /** The smallest y of the sets on that axis, or of all sets when none is on it. */
    public float getYMin(YAxis.AxisDependency axis) {
        return yExtreme(axis, true);
    }

    public float getYMax(YAxis.AxisDependency axis) {
        return yExtreme(axis, false);
    }

    private float yExtreme(YAxis.AxisDependency axis, boolean min) {
        float best = Float.NaN;
        for (int pass = 0; pass < 2 && Float.isNaN(best); pass++) {
            for (T set : mDataSets) {
                if (set.getEntryCount() == 0 || (pass == 0 && set.getAxisDependency() != axis)) {
                    continue;
                }
                float v = min ? set.getYMin() : set.getYMax();
                best = Float.isNaN(best) ? v : min ? Math.min(best, v) : Math.max(best, v);
            }
        }
        return Float.isNaN(best) ? 0 : best;
    }
}
