// Stand-in for the chart library's XAxis (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.components;

/** The x axis, with labels at the top or the bottom of the content. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    public XAxisPosition mPosition = XAxisPosition.TOP;
    /** Keeps the first and last label inside the chart instead of centring them on their value. */
    public boolean mAvoidFirstLastClipping;
}
