package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class BarChartHighlighter extends ChartHighlighter {
    @Override
    public final Highlight getHighlight(float x, float y) {
        BarData barData = ((BarDataProvider) this.a).getBarData();
        AxisDependency axisDependency = AxisDependency.LEFT;
        // The touch y and x are passed in that order, and the resulting point's y is then used as
        // the x value for the lookup.
        MPPointD values = this.a.getTransformer(axisDependency).getValuesByTouchPoint(y, x);
        Highlight closestHighlight = e((float) values.y, y, x);
        if (closestHighlight == null) {
            return null;
        }
        BarDataSet barDataSet = (BarDataSet) barData.getDataSetByIndex(closestHighlight.f);
        if (barDataSet.isStacked()) {
            // For stacked sets the highlight is kept only if an entry exists near the touch.
            // Otherwise the result is null.
            return barDataSet.getEntryForXValue((float) values.y, (float) values.x, 3) != null ? closestHighlight : null;
        }
        MPPointD.recycleInstance(values);
        return closestHighlight;
    }

    @Override
    public final ArrayList b(IDataSet iDataSet, int dataSetIndex, float xValue) {
        ArrayList arrayList = new ArrayList();
        DataSet dataSet = (DataSet) iDataSet;
        ArrayList entriesForXValue = dataSet.getEntriesForXValue(xValue);
        // When no entry sits exactly at xValue, this falls back to the nearest entry (rounding
        // mode 3) and collects every entry at that entry's x.
        if (entriesForXValue.size() == 0) {
            Entry entryForXValue = dataSet.getEntryForXValue(xValue, Float.NaN, 3);
            if (entryForXValue != null) {
                entriesForXValue = dataSet.getEntriesForXValue(entryForXValue.x);
            }
        }
        if (entriesForXValue.size() == 0) {
            return arrayList;
        }
        Iterator it = entriesForXValue.iterator();
        while (it.hasNext()) {
            Entry entry = (Entry) it.next();
            MPPointD pixelForValues = ((BarDataProvider) this.a).getTransformer(dataSet.d).getPixelForValues(entry.getY(), entry.x);
            arrayList.add(new Highlight(entry.x, entry.getY(), (float) pixelForValues.x, (float) pixelForValues.y, dataSetIndex, dataSet.d));
        }
        return arrayList;
    }

    @Override
    public final float getDistance(float x1, float y1, float x2, float y2) {
        // Only the vertical difference counts, so horizontal offset never affects which highlight
        // is closest.
        return Math.abs(y1 - y2);
    }

    public BarChartHighlighter(ChartBase chartBase) {
        super(chartBase);
    }
}
