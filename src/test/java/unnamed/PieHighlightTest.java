package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.IntentFilter;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** A touch on a pie slice selects that slice (BaseBinding as the pie highlighter). */
@RunWith(RobolectricTestRunner.class)
public class PieHighlightTest {
    @Test
    public void aTouchSelectsTheSliceUnderItAndNothingOutsideThePie() {
        PieChart chart = new PieChart(RuntimeEnvironment.getApplication());
        chart.setData(new ChartData(Collections.singletonList(new DataSet(
                Arrays.asList(new Entry(0, 1), new Entry(1, 1), new Entry(2, 2)), "slices"))));
        chart.layout(0, 0, 200, 200);
        BaseBinding highlighter = new BaseBinding() {
            @Override
            public Highlight createSelection(int index, float x, float y) {
                return new Highlight(index, 0, x, y, 0, null);
            }

            @Override
            public IntentFilter getIntentFilter() {
                return null;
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
        };
        highlighter.receiver = chart;

        // Slices run clockwise from 3 o'clock: a quarter, a quarter, then a half.
        assertEquals(1, highlighter.getHighlight(100, 150).getX(), 0);
        assertEquals(2, highlighter.getHighlight(50, 100).getX(), 0);
        assertNull(highlighter.getHighlight(0, 0));
    }
}
