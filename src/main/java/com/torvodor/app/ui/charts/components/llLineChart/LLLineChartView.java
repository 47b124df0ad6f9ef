package com.torvodor.app.ui.charts.components.llLineChart;

import android.content.Context;
import android.util.AttributeSet;

import com.torvodor.app.ui.widget.mpchart.TimeChart;

/** The glucose time chart that note and time-zone balloons point into. */
public class LLLineChartView extends TimeChart {
    public LLLineChartView(Context context) {
        this(context, null);
    }

    public LLLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
