/*
 * Resolves chart touches to bar highlights with the axes swapped: the touch's y pixel picks the
 * x-axis value, and entry values are mapped back to pixels with y and x exchanged, as horizontally
 * drawn bars need. getHighlight converts the touch through the left-axis transformer and lets the
 * base class search by x value. That search calls buildHighlights for each data set and ranks the
 * candidates with getDistance, so only vertical pixel distance decides which one is closest.
 */
package unnamed;

import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;

import java.util.ArrayList;
import java.util.Iterator;

public final class BarChartHighlighter extends ChartHighlighter {
    @Override
    public final Highlight getHighlight(float x, float y) {
        BarData barData = ((BarDataProvider) this.mChart).getBarData();
        AxisDependency axisDependency = AxisDependency.LEFT;
        MPPointD values = this.mChart.getTransformer(axisDependency).getValuesByTouchPoint(y, x);
        // Arguments go in as (y, x), so the base class's x-distance search runs along the vertical
        // screen axis.
        Highlight closestHighlight = getHighlightForX((float) values.y, y, x);
        if (closestHighlight == null) {
            return null;
        }
        BarDataSet barDataSet = (BarDataSet) barData.getDataSetByIndex(closestHighlight.getDataSetIndex());
        // For stacked sets the highlight is kept only if the set holds an entry near the touched
        // value; otherwise the touch counts as a miss.
        if (barDataSet.isStacked()) {
            return barDataSet.getEntryForXValue((float) values.y, (float) values.x, DataSet.Rounding.CLOSEST) != null ? closestHighlight : null;
        }
        MPPointD.recycleInstance(values);
        return closestHighlight;
    }

    @Override
    public final ArrayList buildHighlights(IDataSet iDataSet, int dataSetIndex, float xValue) {
        ArrayList arrayList = new ArrayList();
        DataSet dataSet = (DataSet) iDataSet;
        ArrayList entriesForXValue = dataSet.getEntriesForXValue(xValue);
        // With no entry at exactly xValue, it falls back to the closest entry and collects every
        // entry sharing that entry's x, so a touch between bars still lands on one.
        if (entriesForXValue.size() == 0) {
            Entry entryForXValue = dataSet.getEntryForXValue(xValue, Float.NaN, DataSet.Rounding.CLOSEST);
            if (entryForXValue != null) {
                entriesForXValue = dataSet.getEntriesForXValue(entryForXValue.getX());
            }
        }
        if (entriesForXValue.size() == 0) {
            return arrayList;
        }
        Iterator it = entriesForXValue.iterator();
        while (it.hasNext()) {
            Entry entry = (Entry) it.next();
            // Value y is passed as the first pixel coordinate, so the highlight's draw position
            // comes out in swapped screen axes.
            MPPointD pixelForValues = ((BarDataProvider) this.mChart).getTransformer(dataSet.getAxisDependency()).getPixelForValues(entry.getY(), entry.getX());
            arrayList.add(new Highlight(entry.getX(), entry.getY(), (float) pixelForValues.x, (float) pixelForValues.y, dataSetIndex, dataSet.getAxisDependency()));
        }
        return arrayList;
    }

    @Override
    public final float getDistance(float x1, float y1, float x2, float y2) {
        return Math.abs(y1 - y2);
    }

    public BarChartHighlighter(BarLineScatterCandleBubbleDataProvider chartBase) {
        super(chartBase);
    }
}
