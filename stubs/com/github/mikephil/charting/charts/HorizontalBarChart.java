// Stand-in for the chart library's HorizontalBarChart (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.renderer.HorizontalBarChartRenderer;

import unnamed.BarChartHighlighter;

/**
 * Bars drawn sideways: x values run up the left side, values to the right. Touches are resolved
 * by the sideways highlighter that the app bundles (BarChartHighlighter).
 */
public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new HorizontalBarChartRenderer(this, mAnimator, mViewPortHandler);
        mHighlighter = new BarChartHighlighter(this);
    }
}
