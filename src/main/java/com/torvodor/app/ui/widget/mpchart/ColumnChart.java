package com.torvodor.app.ui.widget.mpchart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.freestylelibre.app.ar.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Utils;

import unnamed.ChartStyleable;
import unnamed.ContextUtil;

/**
 * Bar chart styled from the chart attributes.
 */
public class ColumnChart extends BarChart {

    public float textSize = 12;
    public int textColor = Color.BLACK;
    public Typeface typeface;

    public ColumnChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read before the axes are set up, since the axes take textColor, typeface
        // and textSize from them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ChartStyleable.attrs);
        setRendererOptions(typedArray);
        typedArray.recycle();

        // Right side of the Y axis: data labels but no axis line or grid lines
        YAxis rightAxis = getAxisRight();
        rightAxis.mDrawGridLines = false;
        rightAxis.mDrawAxisLine = false;
        rightAxis.mGridColor = textColor;
        rightAxis.setAxisLineWidth(1f);
        rightAxis.mDrawLabels = true;

        // Left side of the Y axis: data labels but no axis line or grid lines
        YAxis leftAxis = getAxisLeft();
        leftAxis.mDrawGridLines = false;
        leftAxis.mDrawAxisLine = false;
        leftAxis.mGridColor = textColor;
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.mDrawLabels = true;

        // X axis: dashed grid lines scaled to the screen density
        XAxis xAxis = getXAxis();
        xAxis.mDrawGridLines = true;
        float factor = getContext().getResources().getDisplayMetrics().density;
        // An 8 dp dash and a 3 dp gap scaled to pixels, e.g. at density 2 a 16 px dash and a 6 px
        // gap.
        float[] dashIntervals = {8 * factor, 3 * factor};
        xAxis.mGridDashPathEffect = new DashPathEffect(dashIntervals, 0f);
        xAxis.mDrawLabels = true;
        xAxis.mPosition = XAxis.XAxisPosition.BOTTOM;
        xAxis.mGridColor = textColor;
        xAxis.setAxisLineWidth(1f);
        xAxis.mDrawAxisLine = true;
        xAxis.mTypeface = typeface;
        xAxis.setTextSize(textSize);
        xAxis.mTextColor = textColor;
        xAxis.mAvoidFirstLastClipping = true;
        mXAxisRenderer = new XAxisRenderer(getViewPortHandler(), getXAxis(), getTransformer(YAxis.AxisDependency.LEFT));
    }

    /**
     * Color, text size and typeface go onto every data set before super.setData, so the first draw
     * already uses them. Every entry of data.mDataSets must be a BarDataSet.
     */
    @Override
    public void setData(BarData data) {
        // set the bar colors just before applying the data
        for (IBarDataSet dataSet : data.mDataSets) {
            ((BarDataSet) dataSet).setValueTextColor(textColor);
        }
        for (IBarDataSet dataSet : data.mDataSets) {
            ((BarDataSet) dataSet).mValueTextSize = Utils.convertDpToPixel(textSize);
        }
        for (IBarDataSet dataSet : data.mDataSets) {
            ((BarDataSet) dataSet).mValueTypeface = typeface;
        }
        super.setData(data);
    }

    public void setRendererOptions(TypedArray attrs) {
        // Indices into ChartStyleable.attrs. The defaults give a white grid, a legend and no
        // borders.
        setGridBackgroundColor(attrs.getColor(R.styleable.ChartStyleable_chartGridBackgroundColor, Color.WHITE));
        getLegend().mEnabled = attrs.getBoolean(R.styleable.ChartStyleable_chartLegendEnabled, true);
        setDrawBorders(attrs.getBoolean(R.styleable.ChartStyleable_chartDrawBorders, false));

        String tf = attrs.getString(R.styleable.ChartStyleable_chartTypeface);
        // An empty or missing name leaves typeface null; otherwise it must be a font path in the
        // app assets.
        typeface = ContextUtil.isNotEmpty(tf) ? Typeface.createFromAsset(getContext().getAssets(), tf) : null;

        float pixels = attrs.getDimension(R.styleable.ChartStyleable_chartTextSize, 12 * getResources().getDisplayMetrics().density);
        // getDimension returns pixels, and dividing by density gives dp, e.g. 36 px at density 3
        // gives 12; with no size set, the default is 12 dp.
        textSize = pixels / getResources().getDisplayMetrics().density;

        textColor = attrs.getColor(R.styleable.ChartStyleable_chartTextColor, Color.BLACK);
    }
}
