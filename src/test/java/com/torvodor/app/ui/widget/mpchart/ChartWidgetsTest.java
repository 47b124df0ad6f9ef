/*
 * Renders the chart widgets off-screen under Robolectric and checks what they drew and computed.
 * For the time chart it checks time-axis labels, day-split positions and milliseconds per pixel in
 * UTC and local modes. For the column chart it checks bar rectangles and value labels, and for the
 * time-in-target chart it checks percent labels and touch highlighting. Each test builds a chart,
 * feeds it data and draws it through RecordingCanvas.draw, which lays it out at 1080 by 600 and
 * records text, paths and rectangles. The setup fixes the Joda default zone and the 24-hour clock
 * setting so label strings do not depend on the machine running the tests.
 */
package com.torvodor.app.ui.widget.mpchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import unnamed.ChartResolution;
import unnamed.ChartSeries;
import unnamed.TimeZoneMode;

@RunWith(RobolectricTestRunner.class)
public class ChartWidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AttributeSet attrs = Robolectric.buildAttributeSet().build();
    /**
     * Joda default zone found before each test and put back afterwards, so the Berlin zone set
     * here does not carry over into other test classes.
     */
    private DateTimeZone savedZone;

    @Before
    public void zone() {
        savedZone = DateTimeZone.getDefault();
        // Berlin is one hour ahead of UTC on 1 March, which is what shifts the UTC-mode labels by
        // an hour.
        DateTimeZone.setDefault(DateTimeZone.forID("Europe/Berlin"));
        // Asks for the 24-hour clock, so labels read like 16:00 rather than in a 12-hour form.
        android.provider.Settings.System.putString(context.getContentResolver(), android.provider.Settings.System.TIME_12_24, "24");
    }

    @After
    public void restore() {
        DateTimeZone.setDefault(savedZone);
    }

    /**
     * Builds one series with the given number of points, spaced 15 apart on x, with y cycling
     * through 100, 110 and so on up to 170 every eight points; 97 points span x from 0 to 1440.
     */
    private static List<ChartSeries> glucose(int points) {
        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < points; i++) {
            values.add(new Entry(i * 15, 100 + (i % 8) * 10));
        }
        return Collections.singletonList(new ChartSeries(values));
    }

    @Test
    public void glucoseGraphInUtcModeSplitsDaysAndLabelsHours() {
        TimeChart chart = new TimeChart(context, attrs);
        chart.setTimezoneMode(TimeZoneMode.UTC);
        chart.setChartResolution(new ChartResolution(60000));
        chart.setShowDaySplit(true);
        DateTime start = new DateTime(2026, 3, 1, 12, 0, DateTimeZone.UTC);
        chart.setTimeAxis(start, start.plusHours(24));
        chart.setData(glucose(97));

        RecordingCanvas canvas = RecordingCanvas.draw(chart);

        // All 97 points of the single series are expected to come out as one drawn path.
        assertEquals(1, canvas.paths);
        // 12:00 UTC is 13:00 in Berlin; labels every 4 hours from the next whole step.
        List<String> labels = Arrays.asList("16:00", "20:00", "00:00", "04:00", "08:00", "12:00");
        assertEquals(labels, Arrays.asList(chart.getTimeAxisRenderer().labels));
        assertTrue(canvas.texts.containsAll(labels));
        // one midnight (Berlin) in range: 11 hours after start, 660 one-minute steps
        assertEquals(1, chart.getTimeAxisRenderer().daySplits.length);
        assertEquals(660f, chart.getTimeAxisRenderer().daySplits[0], 0f);
        // 24 hours give 80056; the later spans expect 2240056 for 28 days and 2480056 for 31 days,
        // which is 80000 more for each extra day.
        assertEquals(80056.0, chart.getMillsPerPixel(), 0);
        // four weeks: more milliseconds than an int holds
        chart.setTimeAxis(start, start.plusWeeks(4));
        assertEquals(2240056.0, chart.getMillsPerPixel(), 0);
        // a month, counted in days
        chart.setTimeAxis(start, start.plusMonths(1));
        // plusMonths(1) from 1 March lands on 1 April, 31 days later.
        assertEquals(2480056.0, chart.getMillsPerPixel(), 0);
    }

    @Test
    public void localModeTakesLocalTimesOnlyAndCountsFromMidnight() {
        TimeChart chart = new TimeChart(context, attrs, 0);
        chart.setTimezoneMode(TimeZoneMode.LOCAL);
        // In LOCAL mode the DateTime overload is refused with IllegalArgumentException, and the
        // chart takes LocalDateTime values instead.
        assertThrows(IllegalArgumentException.class, () -> chart.setTimeAxis(DateTime.now(), DateTime.now()));
        LocalDateTime start = new LocalDateTime(2026, 3, 1, 22, 0);
        chart.setTimeAxis(start, start.plusHours(4));
        // 79200000 ms is 22 hours, so the start is counted from midnight of its own day rather
        // than from the epoch; the expected end, 93660000, is 26 hours plus 60000 ms.
        assertEquals(79200000L, chart.getStartTimeAsMillis());
        assertEquals(93660000L, chart.getEndTimeAsMillis());
        chart.setShowDaySplit(true);
        chart.setData(glucose(10));
        RecordingCanvas.draw(chart);
        // Hourly labels starting at 22:00 cross midnight into the next day.
        assertEquals(Arrays.asList("22:00", "23:00", "00:00", "01:00", "02:00"), Arrays.asList(chart.getTimeAxisRenderer().labels));
        // Midnight comes two hours after the 22:00 start, and the split is expected at 120.
        assertEquals(120f, chart.getTimeAxisRenderer().daySplits[0], 0f);
    }

    @Test
    public void timeChartKeepsDataWhenSeriesOutOfOrder() {
        TimeChart chart = new TimeChart(context, attrs);
        chart.setData(glucose(3));
        // The second series has x going down, 5 then 1; the test expects the chart to keep the
        // three entries from the first setData instead of taking it.
        chart.setData(Collections.singletonList(new ChartSeries(Arrays.asList(new Entry(5, 1), new Entry(1, 2)))));
        assertEquals(3, chart.getData().getEntryCount());
    }

    /**
     * Wraps the values in one BarDataSet labelled bars, using each value's index as its x.
     */
    private static BarData bars(float... values) {
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            entries.add(new BarEntry(i, values[i]));
        }
        List<IBarDataSet> sets = new ArrayList<>();
        sets.add(new BarDataSet(entries, "bars"));
        return new BarData(sets);
    }

    @Test
    public void columnChartDrawsOneBarPerValueWithItsLabel() {
        // Switches the Robolectric device to xhdpi density before any of the charts are built.
        RuntimeEnvironment.setQualifiers("+xhdpi");
        ColumnChart chart = new ColumnChart(context, attrs);
        // with no size set, the charts' text is 12 dp on a dense screen too
        assertEquals(12f, chart.textSize, 0f);
        assertEquals(12f, new TimeInTargetChart(context, attrs).textSize, 0f);
        assertEquals(12f, new TimeChart(context, attrs).leftTextSize, 0f);
        chart.setData(bars(20, 55, 25));
        RecordingCanvas canvas = RecordingCanvas.draw(chart);
        assertTrue(canvas.texts.containsAll(Arrays.asList("20", "55", "25")));
        // grid background + 3 bars
        assertEquals(4, canvas.rects.size());
        // Index 0 is the grid background, so 1 and 2 are the bars for 20 and 55, and the second of
        // them must be the taller.
        assertTrue(canvas.rects.get(2).height() > canvas.rects.get(1).height());
    }

    @Test
    public void timeInTargetChartLabelsPercentAndHighlightsTouchedBar() {
        TimeInTargetChart chart = new TimeInTargetChart(context, attrs);
        chart.setData(bars(10, 70, 20));
        RecordingCanvas canvas = RecordingCanvas.draw(chart);
        assertTrue(canvas.texts.containsAll(Arrays.asList("10%", "70%", "20%")));

        // bar 1 (70%) is the middle row: touch inside it
        float rowY = (float) chart.getTransformer(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT)
                .xValueToPixel(1f);
        // The bar index maps to a vertical pixel because this chart lays its bars out as rows; the
        // highlight must carry bar 1's x and its value 70.
        Highlight highlight = chart.getHighlightByTouchPoint(300, rowY);
        assertNotNull(highlight);
        assertEquals(1f, highlight.getX(), 0f);
        assertEquals(70f, highlight.getY(), 0f);
    }
}
