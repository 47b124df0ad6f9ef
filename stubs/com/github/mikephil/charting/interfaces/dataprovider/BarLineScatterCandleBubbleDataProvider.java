// Stand-in for the chart library's data provider interface (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.Transformer;

/** A chart with axes: its data and the value-to-pixel mapping of each y axis. */
public interface BarLineScatterCandleBubbleDataProvider {
    Transformer getTransformer(YAxis.AxisDependency axis);

    ChartData getData();
}
