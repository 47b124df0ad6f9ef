// Stand-in for the chart library's ChartAnimator (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.animation;

/** Charts here are not animated: both phases stay at 1, so everything is drawn in full. */
public class ChartAnimator {
    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
