// Stand-in for the chart library's Utils (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;

public final class Utils {
    private static float density = 1f;

    private Utils() {
    }

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /** Density-independent pixels to pixels, e.g. 12 dp at density 2 gives 24 px. */
    public static float convertDpToPixel(float dp) {
        return dp * density;
    }

    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    public static int calcTextHeight(Paint paint, String text) {
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        return Math.max(r.height(), (int) paint.getTextSize());
    }

    /** A round step of about range / count: 1, 2, 5 or 10 times a power of ten. */
    public static double roundStep(double range, int count) {
        if (range <= 0 || count <= 0) {
            return 1;
        }
        double raw = range / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double r = raw / magnitude;
        return (r <= 1 ? 1 : r <= 2 ? 2 : r <= 5 ? 5 : 10) * magnitude;
    }
}
