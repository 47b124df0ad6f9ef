package com.torvodor.app.ui.widget.mpchart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.freestylelibre.app.ar.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import unnamed.ChartStyleable;
import unnamed.ContextUtil;
import unnamed.E21;
import unnamed.HV;
import unnamed.J71;
import unnamed.Of;
import unnamed.TimeInTargetRenderer;
import unnamed.Wf;
import unnamed.n40;
import unnamed.x71;

/**
 * Horizontal bar chart drawn by TimeInTargetRenderer, with values labelled as percentages in the
 * chart's text style.
 */
public class TimeInTargetChart extends HorizontalBarChart {

    public float textSize = 12;
    public int textColor = Color.BLACK;
    public final n40 percentFormatter;
    public Typeface typeface;

    public TimeInTargetChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ChartStyleable.attrs);
        // Installed before the style is read, replacing the renderer the superclass built.
        this.mRenderer = new TimeInTargetRenderer(this, mAnimator, mViewPortHandler);
        setRendererOptions(typedArray);
        typedArray.recycle();
        String percentText = context.getString(R.string.timeintarget_percent);
        n40 formatter = new n40();
        formatter.useUnit = false;
        formatter.unit = "";
        // Values use the default locale number format followed by the timeintarget_percent string
        // as unit.
        formatter.numberFormat = NumberFormat.getInstance(Locale.getDefault());
        formatter.useUnit = true;
        formatter.unit = percentText;
        this.percentFormatter = formatter;
        // Y axes: no grid lines or labels
        for (J71 axis : new J71[]{getAxisLeft(), getAxisRight()}) {
            axis.I = 2;
            axis.r = false;
            axis.s = false;
            axis.f = Color.TRANSPARENT;
            axis.h(0f);
            axis.j(-5f);
        }

        x71 xAxis = getXAxis();
        xAxis.r = false;
        xAxis.s = false;
        xAxis.H = 2;
        xAxis.j = Color.TRANSPARENT;
        xAxis.h(0f);
        xAxis.t = true;
        xAxis.d = typeface;
        xAxis.a(textSize);
        xAxis.f = textColor;
        xAxis.s = true;
        setDrawValueAboveBar(true);
    }

    @Override
    public void setData(Of data) {
        // Every data set gets the percent formatter, typeface, text size and color before
        // super.setData. Each entry of data.i must be a Wf.
        if (percentFormatter != null) {
            for (HV dataSet : (List<HV>) data.i) {
                ((Wf) dataSet).f = percentFormatter;
            }
        }
        for (HV dataSet : (List<HV>) data.i) {
            ((Wf) dataSet).g = typeface;
        }
        for (HV dataSet : (List<HV>) data.i) {
            ((Wf) dataSet).n = E21.c(textSize);
        }
        for (HV dataSet : (List<HV>) data.i) {
            ((Wf) dataSet).k(textColor);
        }
        super.setData(data);
    }

    public void setRendererOptions(TypedArray attrs) {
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
