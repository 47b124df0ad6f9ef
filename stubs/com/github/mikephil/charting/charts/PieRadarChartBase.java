// Stand-in for the chart library's PieRadarChartBase (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;

import com.github.mikephil.charting.data.ChartData;

/** A round chart around the view's centre: touches are read as a distance and an angle. */
public abstract class PieRadarChartBase<T extends ChartData> extends Chart<T> {
    public PieRadarChartBase(Context context) {
        super(context);
    }

    public float distanceToCenter(float x, float y) {
        return (float) Math.hypot(x - getWidth() / 2f, y - getHeight() / 2f);
    }

    /** Degrees clockwise from the centre's right (3 o'clock), 0 to below 360. */
    public float getAngleForPoint(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
        return (float) (angle < 0 ? angle + 360 : angle);
    }

    public abstract float getRadius();

    /** The index of the entry drawn at that angle, or -1. */
    public abstract int getIndexForAngle(float angle);
}
