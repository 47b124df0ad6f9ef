// Stand-in for the chart library's BarData (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Bar data sets; each bar is mBarWidth x units wide, centred on its x. */
public class BarData extends ChartData<IBarDataSet> {
    public float mBarWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }
}
