package unnamed;

import android.content.IntentFilter;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.highlight.Highlight;

/** The pie charts' highlighter: a touch on a slice selects that slice's entry (its index and value). */
public final class PieChartHighlighter extends BaseBinding {
    public PieChartHighlighter(PieChart chart) {
        this.receiver = chart;
    }

    @Override
    public Highlight createSelection(int index, float x, float y) {
        float value = ((PieChart) receiver).getData().getDataSetByIndex(0).getEntryForIndex(index).getY();
        return new Highlight(index, value, x, y, 0, null);
    }

    /** A highlighter listens to no broadcast. */
    @Override
    public IntentFilter getIntentFilter() {
        return new IntentFilter();
    }

    @Override
    public int getRequestCode() {
        return 0;
    }

    @Override
    public void onBroadcastReceived() {
    }

    @Override
    public void teardown() {
    }
}
