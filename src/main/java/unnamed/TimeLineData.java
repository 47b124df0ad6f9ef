package unnamed;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Line data for a time chart: one line per series. A series whose entries are not in time order
 * can't be drawn as a line and is refused with IllegalArgumentException.
 */
public final class TimeLineData extends LineData {
    public TimeLineData(List<ChartSeries> seriesList) {
        super(toDataSets(seriesList));
    }

    private static List<LineDataSet> toDataSets(List<ChartSeries> seriesList) {
        List<LineDataSet> sets = new ArrayList<>();
        for (ChartSeries series : seriesList) {
            float lastX = -Float.MAX_VALUE;
            for (Entry entry : series.values) {
                if (entry.getX() < lastX) {
                    throw new IllegalArgumentException("series entries out of time order at x=" + entry.getX());
                }
                lastX = entry.getX();
            }
            sets.add(new LineDataSet(series.values, "series " + sets.size()));
        }
        return sets;
    }
}
