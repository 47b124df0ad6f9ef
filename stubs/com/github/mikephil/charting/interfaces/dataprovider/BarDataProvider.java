// Stand-in for the chart library's BarDataProvider (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BarData;

public interface BarDataProvider extends BarLineScatterCandleBubbleDataProvider {
    BarData getBarData();

    boolean isDrawValueAboveBarEnabled();
}
