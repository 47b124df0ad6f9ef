// Stand-in for the chart library's ChartHighlighter (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a touch into a highlight: the touch's x value picks the entries at (or nearest to) that x
 * in every data set, and the one drawn closest to the touch wins.
 */
public class ChartHighlighter implements IHighlighter {
    protected final BarLineScatterCandleBubbleDataProvider mChart;

    public ChartHighlighter(BarLineScatterCandleBubbleDataProvider chart) {
        mChart = chart;
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        MPPointD values = mChart.getTransformer(YAxis.AxisDependency.LEFT).getValuesByTouchPoint(x, y);
        float xVal = (float) values.x;
        MPPointD.recycleInstance(values);
        return getHighlightForX(xVal, x, y);
    }

    protected Highlight getHighlightForX(float xVal, float x, float y) {
        Highlight closest = null;
        float closestDistance = Float.MAX_VALUE;
        for (Highlight h : getHighlightsAtXValue(xVal)) {
            float d = getDistance(x, y, h.getXPx(), h.getYPx());
            if (d < closestDistance) {
                closestDistance = d;
                closest = h;
            }
        }
        return closest;
    }

    protected List<Highlight> getHighlightsAtXValue(float xVal) {
        List<Highlight> found = new ArrayList<>();
        ChartData data = mChart.getData();
        if (data == null) {
            return found;
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet set = data.getDataSetByIndex(i);
            found.addAll(buildHighlights(set, i, xVal));
        }
        return found;
    }

    /** The entries at xValue, or at the x of the entry nearest to it. */
    protected List<Highlight> buildHighlights(IDataSet set, int dataSetIndex, float xValue) {
        List<Highlight> found = new ArrayList<>();
        List<Entry> entries = set.getEntriesForXValue(xValue);
        if (entries.isEmpty()) {
            Entry nearest = set.getEntryForXValue(xValue, Float.NaN, DataSet.Rounding.CLOSEST);
            if (nearest != null) {
                entries = set.getEntriesForXValue(nearest.getX());
            }
        }
        for (Entry e : entries) {
            MPPointD px = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY());
            found.add(new Highlight(e.getX(), e.getY(), (float) px.x, (float) px.y, dataSetIndex, set.getAxisDependency()));
        }
        return found;
    }

    protected float getDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }
}
