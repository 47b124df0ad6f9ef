package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * One line of a time chart. Entries are sorted by x, where x counts chart resolution steps from
 * the chart's start time, and y is the value drawn.
 */
public final class ChartSeries {
    public final List<Entry> values;

    public ChartSeries(List<Entry> values) {
        this.values = values;
    }
}
