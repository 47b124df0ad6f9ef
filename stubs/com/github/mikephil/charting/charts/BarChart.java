// Stand-in for the chart library's BarChart (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;

/** Bars; the x range is widened by half a bar on each side so the outer bars show whole. */
public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {
    protected boolean mDrawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // Unlike MPAndroidChart, whose bar chart also installs a BarHighlighter here, this stub
        // keeps the plain ChartHighlighter set up by the base class.
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        float half = mData.getBarWidth() / 2;
        mXAxisRenderer.computeAxis(mData.getXMin() - half, mData.getXMax() + half);
        mAxisRendererLeft.computeAxis(Math.min(0, mData.getYMin(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT)),
                mData.getYMax(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT));
        mAxisRendererRight.computeAxis(Math.min(0, mData.getYMin(com.github.mikephil.charting.components.YAxis.AxisDependency.RIGHT)),
                mData.getYMax(com.github.mikephil.charting.components.YAxis.AxisDependency.RIGHT));
        calculateOffsets();
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    @Override
    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }
}
