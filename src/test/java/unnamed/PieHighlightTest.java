package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** A touch on a pie slice selects that slice (the pie highlighter, a BaseBinding). */
@RunWith(RobolectricTestRunner.class)
public class PieHighlightTest {
    @Test
    public void aTouchSelectsTheSliceUnderItAndNothingOutsideThePie() {
        PieChart chart = new PieChart(RuntimeEnvironment.getApplication());
        chart.setData(new ChartData(Collections.singletonList(new DataSet(
                Arrays.asList(new Entry(0, 1), new Entry(1, 1), new Entry(2, 2)), "slices"))));
        chart.layout(0, 0, 200, 200);
        BaseBinding highlighter = new PieChartHighlighter(chart);

        // Slices run clockwise from 3 o'clock: a quarter, a quarter, then a half.
        assertEquals(1, highlighter.getHighlight(100, 150).getX(), 0);
        assertEquals(2, highlighter.getHighlight(50, 100).getX(), 0);
        assertNull(highlighter.getHighlight(0, 0));
    }
}
