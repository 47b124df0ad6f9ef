/*
 * Horizontal bar chart that labels bar values as percentages and draws through
 * TimeInTargetRenderer. The constructor installs the renderer, reads the chart style attributes
 * into typeface, textSize and textColor, and builds a percent formatter. It then hides the y axes
 * and styles the bottom x axis. setData copies the formatter and the text styling onto every data
 * set before passing the data to the base chart, so the first draw already uses them.
 */
package com.torvodor.app.ui.widget.mpchart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.freestylelibre.app.ar.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.text.NumberFormat;
import java.util.Locale;

import unnamed.ChartStyleable;
import unnamed.ContextUtil;
import unnamed.PercentFormatter;
import unnamed.TimeInTargetRenderer;

public class TimeInTargetChart extends HorizontalBarChart {

    public float textSize = 12;
    public int textColor = Color.BLACK;
    public final PercentFormatter percentFormatter;
    public Typeface typeface;

    public TimeInTargetChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ChartStyleable.attrs);
        // Replaces the base chart's bar renderer.
        this.mRenderer = new TimeInTargetRenderer(this, mAnimator, mViewPortHandler);
        setRendererOptions(typedArray);
        typedArray.recycle();
        // The formatter's unit is first cleared, then set to this string. It ends with useUnit
        // true and a number format for the default locale.
        String percentText = context.getString(R.string.timeintarget_percent);
        PercentFormatter formatter = new PercentFormatter();
        formatter.useUnit = false;
        formatter.unit = "";
        formatter.numberFormat = NumberFormat.getInstance(Locale.getDefault());
        formatter.useUnit = true;
        formatter.unit = percentText;
        this.percentFormatter = formatter;
        // Y axes: no grid lines or labels
        for (YAxis axis : new YAxis[]{getAxisLeft(), getAxisRight()}) {
            // Both y axes are invisible: no labels, no grid, transparent text and zero line width.
            axis.mPosition = YAxis.YAxisLabelPosition.INSIDE_CHART;
            axis.mDrawGridLines = false;
            axis.mDrawLabels = false;
            axis.mTextColor = Color.TRANSPARENT;
            axis.setAxisLineWidth(0f);
            // The value axis starts at -5, so a zero value sits inside the chart rather than on
            // its edge.
            axis.setAxisMinimum(-5f);
        }

        XAxis xAxis = getXAxis();
        xAxis.mDrawGridLines = false;
        xAxis.mDrawLabels = false;
        xAxis.mPosition = XAxis.XAxisPosition.BOTTOM;
        // The grid is off and transparent, so only the axis line and labels of the x axis can
        // show.
        xAxis.mGridColor = Color.TRANSPARENT;
        xAxis.setAxisLineWidth(0f);
        xAxis.mDrawAxisLine = true;
        xAxis.mTypeface = typeface;
        xAxis.setTextSize(textSize);
        xAxis.mTextColor = textColor;
        // This overrides the false set above, so x axis labels are drawn.
        xAxis.mDrawLabels = true;
        // Value text is placed past the end of each bar.
        setDrawValueAboveBar(true);
    }

    @Override
    public void setData(BarData data) {
        // Every data set gets the percent formatter, typeface, text size and color before
        // super.setData. Each entry of data.mDataSets must be a BarDataSet.
        if (percentFormatter != null) {
            // Skipped when percentFormatter is null, which keeps each data set's own formatter.
            for (IBarDataSet dataSet : data.mDataSets) {
                ((BarDataSet) dataSet).mValueFormatter = percentFormatter;
            }
        }
        for (IBarDataSet dataSet : data.mDataSets) {
            ((BarDataSet) dataSet).mValueTypeface = typeface;
        }
        // textSize is in dp and is converted to pixels here, for example 12 dp at density 2 gives
        // 24 px.
        for (IBarDataSet dataSet : data.mDataSets) {
            ((BarDataSet) dataSet).mValueTextSize = Utils.convertDpToPixel(textSize);
        }
        for (IBarDataSet dataSet : data.mDataSets) {
            ((BarDataSet) dataSet).setValueTextColor(textColor);
        }
        super.setData(data);
    }

    public void setRendererOptions(TypedArray attrs) {
        // When attributes are absent, the grid background is white, the legend is on and borders
        // are off.
        setGridBackgroundColor(attrs.getColor(R.styleable.ChartStyleable_chartGridBackgroundColor, Color.WHITE));
        getLegend().mEnabled = attrs.getBoolean(R.styleable.ChartStyleable_chartLegendEnabled, true);
        setDrawBorders(attrs.getBoolean(R.styleable.ChartStyleable_chartDrawBorders, false));

        String tf = attrs.getString(R.styleable.ChartStyleable_chartTypeface);
        // A typeface is loaded from assets only for a nonempty name; otherwise it is null and the
        // chart keeps its default.
        typeface = ContextUtil.isNotEmpty(tf) ? Typeface.createFromAsset(getContext().getAssets(), tf) : null;

        float pixels = attrs.getDimension(R.styleable.ChartStyleable_chartTextSize, 12 * getResources().getDisplayMetrics().density);
        // getDimension returns pixels, and dividing by density gives dp, e.g. 36 px at density 3
        // gives 12; with no size set, the default is 12 dp.
        textSize = pixels / getResources().getDisplayMetrics().density;

        textColor = attrs.getColor(R.styleable.ChartStyleable_chartTextColor, Color.BLACK);
    }
}
