package com.torvodor.app.ui.charts.components.llLineChart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

/** The glucose line chart that note and time-zone balloons point into. */
public class LLLineChartView extends LineChart {
    public LLLineChartView(Context context) {
        super(context);
    }

    public LLLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
