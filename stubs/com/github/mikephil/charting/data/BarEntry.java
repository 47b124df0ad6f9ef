// Stand-in for the chart library's BarEntry (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.data;

/** A bar, plain or stacked from several values; a stacked bar's y is the sum of its values. */
public class BarEntry extends Entry {
    private final float[] yVals;

    public BarEntry(float x, float y) {
        super(x, y);
        this.yVals = null;
    }

    public BarEntry(float x, float[] yVals) {
        super(x, sum(yVals));
        this.yVals = yVals;
    }

    private static float sum(float[] values) {
        float s = 0;
        for (float v : values) {
            s += v;
        }
        return s;
    }

    public float[] getYVals() {
        return yVals;
    }

    public boolean isStacked() {
        return yVals != null;
    }
}
