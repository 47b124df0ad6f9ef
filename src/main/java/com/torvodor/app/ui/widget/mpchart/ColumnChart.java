package com.torvodor.app.ui.widget.mpchart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

import java.util.List;

import unnamed.ChartStyleable;
import unnamed.ContextUtil;
import unnamed.E21;
import unnamed.HV;
import unnamed.I71;
import unnamed.Of;
import unnamed.Pr;
import unnamed.Wf;
import unnamed.jf;
import unnamed.x71;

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
        jf rightAxis = getAxisRight();
        rightAxis.r = false;
        rightAxis.t = false;
        rightAxis.j = textColor;
        rightAxis.h(1f);
        rightAxis.s = true;

        // Left side of the Y axis: data labels but no axis line or grid lines
        jf leftAxis = getAxisLeft();
        leftAxis.r = false;
        leftAxis.t = false;
        leftAxis.j = textColor;
        leftAxis.j(0f);
        leftAxis.h(1f);
        leftAxis.s = true;

        // X axis: dashed grid lines scaled to the screen density
        x71 xAxis = getXAxis();
        xAxis.r = true;
        float factor = getContext().getResources().getDisplayMetrics().density;
        // An 8 dp dash and a 3 dp gap scaled to pixels, e.g. at density 2 a 16 px dash and a 6 px
        // gap.
        float[] dashIntervals = {8 * factor, 3 * factor};
        xAxis.v = new DashPathEffect(dashIntervals, 0f);
        xAxis.s = true;
        xAxis.H = 2;
        xAxis.j = textColor;
        xAxis.h(1f);
        xAxis.t = true;
        xAxis.d = typeface;
        xAxis.a(textSize);
        xAxis.f = textColor;
        xAxis.G = true;
        mXAxisRenderer = new Pr(getViewPortHandler(), getXAxis(), getTransformer(I71.LEFT), 1);
    }

    /**
     * Color, text size and typeface go onto every data set before super.setData, so the first draw
     * already uses them. Every entry of data.i must be a Wf.
     */
    @Override
    public void setData(Of data) {
        // set the bar colors just before applying the data
        for (HV dataSet : (List<HV>) data.i) {
            ((Wf) dataSet).k(textColor);
        }
        for (HV dataSet : (List<HV>) data.i) {
            ((Wf) dataSet).n = E21.c(textSize);
        }
        for (HV dataSet : (List<HV>) data.i) {
            ((Wf) dataSet).g = typeface;
        }
        super.setData(data);
    }

    public void setRendererOptions(TypedArray attrs) {
        // Indices into ChartStyleable.attrs. The defaults give a white grid, a legend and no
        // borders.
        setGridBackgroundColor(attrs.getColor(9, Color.WHITE));
        getLegend().a = attrs.getBoolean(11, true);
        setDrawBorders(attrs.getBoolean(6, false));

        String tf = attrs.getString(0);
        // An empty or missing name leaves typeface null; otherwise it must be a font path in the
        // app assets.
        typeface = ContextUtil.isNotEmpty(tf) ? Typeface.createFromAsset(getContext().getAssets(), tf) : null;

        float sp = attrs.getDimension(17, 12);
        // getDimension returns pixels, and dividing by density gives dp, e.g. 36 px at density 3
        // gives 12.
        float px = sp / getResources().getDisplayMetrics().density;

        textSize = px;
        textColor = attrs.getColor(1, Color.BLACK);
    }
}
