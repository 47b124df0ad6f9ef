// Stand-in for the chart library's IBarDataSet (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
    boolean isStacked();
}
