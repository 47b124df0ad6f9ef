// Stand-in for the chart library's MPPointD (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.utils;

/** A point in doubles: values or pixels. */
public class MPPointD {
    public double x;
    public double y;

    public MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointD getInstance(double x, double y) {
        return new MPPointD(x, y);
    }

    /** Points are not pooled here, so there is nothing to give back. */
    public static void recycleInstance(MPPointD point) {
    }
}
