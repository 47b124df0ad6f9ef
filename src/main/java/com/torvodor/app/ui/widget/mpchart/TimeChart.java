package com.torvodor.app.ui.widget.mpchart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.freestylelibre.app.ar.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import unnamed.AppLog;
import unnamed.ChartResolution;
import unnamed.ChartSeries;
import unnamed.ChartStyleable;
import unnamed.ContextUtil;
import unnamed.TimeLineData;
import unnamed.TimeXAxisRenderer;
import unnamed.TimeZoneMode;

/**
 * Line chart whose x axis shows time. It uses the custom
 * TimeXAxisRenderer to replace the default x axis data labels with
 * Time types.
 */
public class TimeChart extends LineChart {

    /**
     * Both hold joda LocalDateTime in LOCAL timezone mode and DateTime otherwise, as set by
     * setTimeAxis. endTime lies one minute after the value passed in.
     */
    public Object startTime;
    public Object endTime;

    public float leftTextSize = 12;
    public float xTextSize = 12;
    public float smallTextSize = 10;
    public int textColor = Color.BLACK;
    public ChartResolution resolution;
    public Typeface typeface;

    public TimeChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, ChartStyleable.attrs);
        // Style is read first because setAxisAndGridLines uses the colors, typeface and sizes it
        // sets.
        setRendererOptions(typedArray);
        typedArray.recycle();

        setAxisAndGridLines();
        // The timezone and day split methods cast the x axis renderer to TimeXAxisRenderer, so
        // they depend on this replacement.
        mXAxisRenderer = new TimeXAxisRenderer(this);

        // This removes the double tap to zoom
        setDoubleTapToZoomEnabled(false);

        // Disable pinch and scale zoom
        setPinchZoom(false);
        setScaleEnabled(false);
    }

    /**
     * One empty label per resolution step from start to end inclusive, e.g. a one hour range at 15
     * minute resolution gives 5. Needs resolution set, with millis above zero.
     */
    private List<String> getXValPlaceHolders() {
        List<String> xVals = new ArrayList<>();

        long startingPoint = getStartTimeAsMillis();
        long endingPoint = getEndTimeAsMillis();
        AppLog.debug("getXValPlaceHolders() startingPoint==" + startingPoint + " && endingPoint==" + endingPoint);

        while (startingPoint <= endingPoint) {
            xVals.add("");
            startingPoint += resolution.millis;
        }

        AppLog.debug("getXValPlaceHolders() xVals.size()==%s", xVals.size());
        return xVals;
    }

    @Override
    public final void onMeasure(int w, int h) {
        super.onMeasure(w, h);
        measureChildren(w, h);
    }

    public float getPhaseY() {
        return 1f;
    }

    public void setAxisAndGridLines() {
        // Right side of the Y axis: data labels but no axis line or grid lines
        YAxis axisRight = getAxisRight();
        axisRight.mDrawGridLines = false;
        axisRight.mDrawAxisLine = false; // axis line itself
        axisRight.mGridColor = textColor;
        axisRight.mAxisLineColor = textColor; // axis line color (if enabled)

        // Left side of the Y axis
        YAxis leftAxis = getAxisLeft();
        leftAxis.mTypeface = typeface;
        leftAxis.setTextSize(leftTextSize);
        leftAxis.mTextColor = textColor;
        leftAxis.mAxisLineColor = textColor;
        leftAxis.mGridColor = textColor;

        // X axis:
        XAxis xAxis = getXAxis();
        xAxis.mDrawGridLines = false;
        xAxis.mDrawLabels = true;
        xAxis.mDrawAxisLine = true;
        xAxis.mPosition = XAxis.XAxisPosition.BOTTOM;
        xAxis.mTypeface = typeface;
        xAxis.setTextSize(xTextSize);
        xAxis.mTextColor = textColor;
    }

    /**
     * Sets the time range of the x axis. In LOCAL timezone mode both values must be
     * joda LocalDateTime, otherwise joda DateTime. One minute is added to the end.
     */
    public void setTimeAxis(Object startTime, Object endTime) {
        // Types are checked before any field is written, so a wrong argument leaves the previous
        // range in place. Set the timezone mode before calling this.
        if (getTimezoneMode() != TimeZoneMode.LOCAL) {
            // check the input
            if (!(startTime instanceof DateTime)) {
                throw new IllegalArgumentException("for non-Local timezone, start parameter needs to be joda DateTime");
            }
            if (!(endTime instanceof DateTime)) {
                throw new IllegalArgumentException("for non-Local timezone, end parameter needs to be joda DateTime");
            }

            // set the internal low/high values to reflect the time range
            this.startTime = startTime;
            this.endTime = ((DateTime) endTime).plusMillis(60000);
            // get the Chart timezone/time objects
            DateTime start = ((DateTime) startTime).withZone(DateTimeZone.getDefault());
            DateTime end = ((DateTime) endTime).withZone(DateTimeZone.getDefault());
            // create midnight time (start) objects for the start and end
            Duration duration = new Duration(start.withTimeAtStartOfDay(), end.withTimeAtStartOfDay().plusDays(1));

            // check to see if the chart range period contains a day
            // which doesn't have 24 hours. Use this value to determine the
            // magnitude of the x axis data labels
            float fontSize = xTextSize;
            DateTime firstDayStart = start.withTimeAtStartOfDay();
            for (int day = 0; day <= duration.getStandardDays(); day++) {
                DateTime dayStart = firstDayStart.plusDays(day);
                Duration dayLength = new Duration(dayStart, dayStart.plusDays(1));
                // Only a day shorter than 24 standard hours that starts before the end counts,
                // such as a 23 hour daylight saving day. A 25 hour day keeps the normal size.
                if ((dayLength.getStandardHours() < 24 && dayStart.isBefore(end))) {
                    // when a day is not 24 hours, then reduce the size of the label
                    fontSize = smallTextSize;
                    break;
                }
            }

            AppLog.info("Set x-axis font size to %s", fontSize);
            getXAxis().setTextSize(fontSize);

        } else { // TimeZoneMode.LOCAL
            // check the input
            if (!(startTime instanceof LocalDateTime)) {
                throw new IllegalArgumentException("for LOCAL timezone, start parameter needs to be joda LocalDateTime");
            }
            if (!(endTime instanceof LocalDateTime)) {
                throw new IllegalArgumentException("for LOCAL timezone, end parameter needs to be joda LocalDateTime");
            }
            // set the internal low/high values to reflect the time range
            this.startTime = startTime;
            this.endTime = ((LocalDateTime) endTime).plusMillis(60000);
            // Local times carry no zone, so the day length check is skipped and the normal size is
            // always used.
            getXAxis().setTextSize(xTextSize);
        }
    }

    public void setChartResolution(ChartResolution resolution) {
        this.resolution = resolution;
    }

    public ChartResolution getChartResolution() {
        return resolution;
    }

    public void setData(List<ChartSeries> seriesList) {
        // An empty list is ignored and the chart keeps its previous data. A list that TimeLineData
        // rejects is logged and also leaves the data unchanged.
        if (!seriesList.isEmpty()) {
        	AppLog.debug("Adding %d entries", seriesList.get(0).values.size());
            try {
                setData(new TimeLineData(seriesList));
            } catch (IllegalArgumentException ex) {
                AppLog.error(ex);
            }
        }
    }

    public float getYAxisTop() {
        return getTopPaddingOffset();
    }

    public float getYAxisBottom() {
        return getHeight() - getBottomPaddingOffset();
    }

    public Object getStartTime() {
        return startTime;
    }

    public long getStartTimeAsMillis() {
        // In LOCAL mode this is milliseconds since midnight, not since the epoch, e.g. 06:30 gives
        // 23,400,000. Requires setTimeAxis to have run.
        if (getTimezoneMode() == TimeZoneMode.LOCAL) {
            return ((LocalDateTime) startTime).getMillisOfDay();
        } else {
            return ((DateTime) startTime).getMillis();
        }
    }

    public Object getEndTime() {
        return endTime;
    }

    public long getEndTimeAsMillis() {
        // Start's time of day plus the span measured in UTC, so no daylight saving shift enters.
        // The value exceeds one day when the range crosses midnight, e.g. 22:00 to a stored 02:01
        // gives 79,200,000 + 14,460,000 = 93,660,000.
        if (getTimezoneMode() == TimeZoneMode.LOCAL) {
            DateTimeZone tz = DateTimeZone.UTC;
            Duration duration = new Duration(((LocalDateTime) startTime).toDateTime(tz), ((LocalDateTime) endTime).toDateTime(tz));
            return duration.getMillis() + ((LocalDateTime)startTime).getMillisOfDay();
        } else {
            return ((DateTime) endTime).getMillis();
        }
    }

    /**
     * Milliseconds of the time axis per pixel of chart width, or 1 when the
     * width is unknown.
     */
    public double getMillsPerPixel() {
        // A view not yet laid out is measured unconstrained as a fallback. If the width is still
        // 0, the result stays 1.
        float actualViewWidth = Math.max(getWidth(), getMeasuredWidth());
        if (actualViewWidth == 0) {
            measure(0, 0);
            actualViewWidth = getMeasuredWidth();
        }
        double millis = 1;
        if (actualViewWidth != 0) {
            long diff;
            if (getTimezoneMode() == TimeZoneMode.LOCAL) {
                diff = getEndTimeAsMillis() - getStartTimeAsMillis();
            } else {
                Period durationPeriod = new Period((DateTime) startTime, (DateTime) endTime, PeriodType.dayTime());
                diff = (long) durationPeriod.toStandardSeconds().getSeconds() * 1000;
            }
            // For example, a one day range plus the added minute is 86,460,000 ms over 1080 px,
            // which rounds 80,055.6 to 80,056.
            millis = Math.round(diff / actualViewWidth);
        }
        return millis;
    }

    public void setShowDaySplit(boolean show) {
        getTimeAxisRenderer().showDaySplit = show;
    }

    public TimeZoneMode getTimezoneMode() {
        return getTimeAxisRenderer().timezoneMode;
    }

    /**
     * Decides which time types setTimeAxis accepts and how stored times are cast. Change it before
     * setting the range, not after.
     */
    public void setTimezoneMode(TimeZoneMode mode) {
        getTimeAxisRenderer().timezoneMode = mode;
    }

    public void setRendererOptions(TypedArray attrs) {
        setGridBackgroundColor(attrs.getColor(R.styleable.ChartStyleable_chartGridBackgroundColor, Color.WHITE));
        getLegend().mEnabled = attrs.getBoolean(R.styleable.ChartStyleable_chartLegendEnabled, true);
        setDrawBorders(attrs.getBoolean(R.styleable.ChartStyleable_chartDrawBorders, false));

        String tf = attrs.getString(R.styleable.ChartStyleable_chartTypeface);
        typeface = ContextUtil.isNotEmpty(tf) ? Typeface.createFromAsset(getContext().getAssets(), tf) : null;

        textColor = attrs.getColor(R.styleable.ChartStyleable_chartTextColor, Color.BLACK);

        float density = getResources().getDisplayMetrics().density;
        // Sizes at indices 17, 15 and 16 come back in pixels and are divided by density, e.g. 24
        // px at density 2 gives 12. The defaults are 12, 12 and 10 dp.
        leftTextSize = attrs.getDimension(R.styleable.ChartStyleable_chartTextSize, 12 * density) / density;
        xTextSize = attrs.getDimension(R.styleable.ChartStyleable_chartXTextSize, 12 * density) / density;
        smallTextSize = attrs.getDimension(R.styleable.ChartStyleable_chartSmallTextSize, 10 * density) / density;
    }

    public TimeXAxisRenderer getTimeAxisRenderer() {
        return (TimeXAxisRenderer) getRendererXAxis();
    }

}
