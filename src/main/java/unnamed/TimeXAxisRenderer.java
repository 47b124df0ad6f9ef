/*
 * Replaces the chart library's x-axis layout with one measured in resolution steps from the
 * chart's start time. computeAxis fills the entry positions, labels and midnight positions, and
 * the two render methods draw from those arrays, so computeAxis must run before them. Without a
 * start time each method falls back to the library's own behaviour.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.torvodor.app.ui.widget.mpchart.TimeChart;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * The x axis of a TimeChart: once the chart has a time range, labels are clock times at whole
 * hours (every 1, 2, 3, 4, 6, 12 or 24 hours, at most six steps over the range), and with
 * showDaySplit a line marks each midnight. UTC mode shows the device's zone, UTC_AS_LOCAL shows
 * UTC, and LOCAL shows the local times as they are.
 */
public final class TimeXAxisRenderer extends XAxisRenderer {
    private static final long HOUR = 3600000L;
    /**
     * Label spacings tried from smallest up; the first that keeps the range within six steps is
     * used.
     */
    private static final int[] LABEL_HOURS = {1, 2, 3, 4, 6, 12, 24};

    public boolean showDaySplit;
    public TimeZoneMode timezoneMode = TimeZoneMode.UTC;
    /**
     * Matches mXAxis.mEntries after computeAxis: labels[i] is the text drawn at entries[i].
     */
    public String[] labels = new String[0];
    /** Midnights inside the range, as x values. */
    public float[] daySplits = new float[0];
    private final TimeChart chart;
    private final Paint daySplitPaint = new Paint();

    public TimeXAxisRenderer(TimeChart chart) {
        // The left-axis transformer turns x values into pixel positions for both labels and day
        // lines.
        super(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT));
        this.chart = chart;
        daySplitPaint.setStyle(Paint.Style.STROKE);
    }

    private long step() {
        ChartResolution resolution = chart.getChartResolution();
        // Falls back to one minute when the chart has no resolution or a non-positive one, which
        // also keeps the divisions below from dividing by zero.
        return resolution != null && resolution.millis > 0 ? resolution.millis : 60000L;
    }

    private DateTimeZone labelZone() {
        return timezoneMode == TimeZoneMode.UTC ? DateTimeZone.getDefault() : DateTimeZone.UTC;
    }

    @Override
    public void computeAxis(float min, float max) {
        if (chart.getStartTime() == null) {
            super.computeAxis(min, max);
            return;
        }
        long start = chart.getStartTimeAsMillis();
        long end = chart.getEndTimeAsMillis();
        long step = step();
        mXAxis.mAxisMinimum = 0;
        // X values count steps from the start; for example, ten hours at a one-minute step gives a
        // maximum of 600.
        mXAxis.mAxisMaximum = (end - start) / (float) step;
        mXAxis.mAxisRange = mXAxis.mAxisMaximum;

        int hours = 24;
        for (int h : LABEL_HOURS) {
            // Integer division: for 13 hours, h = 1 gives 13 and h = 2 gives 6, so 2 is taken;
            // beyond 144 hours nothing fits and 24 stays.
            if ((end - start) / (h * HOUR) <= 6) {
                hours = h;
                break;
            }
        }
        DateTimeZone zone = labelZone();
        DateTimeFormatter format = DateTimeFormat.forPattern(
                android.text.format.DateFormat.is24HourFormat(chart.getContext()) ? "HH:mm" : "h a").withZone(zone);
        // First whole hour at or after the start, then moved up to a multiple of the spacing; for
        // example, 09:20 with a 3-hour spacing becomes 10:00, then 12:00.
        DateTime t = new DateTime(start, zone).hourOfDay().roundCeilingCopy();
        while (t.getHourOfDay() % hours != 0) {
            t = t.plusHours(1);
        }
        java.util.List<Long> times = new java.util.ArrayList<>();
        // The end is inclusive, so a tick falling exactly on the end still gets a label.
        for (; t.getMillis() <= end; t = t.plusHours(hours)) {
            times.add(t.getMillis());
        }
        mXAxis.mEntries = new float[times.size()];
        labels = new String[times.size()];
        for (int i = 0; i < times.size(); i++) {
            mXAxis.mEntries[i] = (times.get(i) - start) / (float) step;
            labels[i] = format.print(times.get(i));
        }

        java.util.List<Float> splits = new java.util.ArrayList<>();
        // Begins at the midnight after the start's day, in the label zone, and keeps only
        // midnights strictly before the end.
        for (DateTime day = new DateTime(start, zone).withTimeAtStartOfDay().plusDays(1); day.getMillis() < end; day = day.plusDays(1)) {
            splits.add((day.getMillis() - start) / (float) step);
        }
        daySplits = new float[splits.size()];
        for (int i = 0; i < daySplits.length; i++) {
            daySplits[i] = splits.get(i);
        }
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (chart.getStartTime() == null) {
            super.renderAxisLabels(c);
            return;
        }
        if (!mXAxis.mEnabled || !mXAxis.mDrawLabels) {
            return;
        }
        applyStyle();
        // Bounded by both arrays so a length mismatch never indexes past either one.
        for (int i = 0; i < labels.length && i < mXAxis.mEntries.length; i++) {
            drawLabel(c, labels[i], mTrans.xValueToPixel(mXAxis.mEntries[i]));
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        super.renderGridLines(c);
        if (!showDaySplit || chart.getStartTime() == null) {
            return;
        }
        // Day lines take the axis text colour and a 1.5 dp stroke, set again on each draw.
        daySplitPaint.setColor(mXAxis.mTextColor);
        daySplitPaint.setStrokeWidth(Utils.convertDpToPixel(1.5f));
        for (float x : daySplits) {
            drawLineAcross(c, mTrans.xValueToPixel(x), daySplitPaint);
        }
    }
}
