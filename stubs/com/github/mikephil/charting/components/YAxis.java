// Stand-in for the chart library's YAxis (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.components;

/** A y axis on the left or right side, with its labels outside or inside the content. */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    public final AxisDependency mAxisDependency;
    public YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    /** Room left above the highest value, as a share of the range. */
    public float mSpaceTop = 0.1f;

    public YAxis(AxisDependency axisDependency) {
        mAxisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        super.calculate(dataMin, dataMax);
        if (!mCustomAxisMax) {
            mAxisMaximum += mAxisRange * mSpaceTop;
            mAxisRange = mAxisMaximum - mAxisMinimum;
        }
    }
}
