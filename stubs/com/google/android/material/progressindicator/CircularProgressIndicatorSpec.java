// Stand-in for Material's CircularProgressIndicatorSpec (Material 1.3+, whose resources don't link
// against the API 29 framework that this build uses): the size, inset and direction of a circular
// progress indicator.
package com.google.android.material.progressindicator;

public final class CircularProgressIndicatorSpec extends BaseProgressIndicatorSpec {
    public static final int INDICATOR_DIRECTION_CLOCKWISE = 0;
    public static final int INDICATOR_DIRECTION_COUNTERCLOCKWISE = 1;

    /** Diameter of the indicator's outer edge, in pixels. */
    public int indicatorSize;
    /** Space between the indicator and the drawable's bounds, in pixels. */
    public int indicatorInset;
    public int indicatorDirection;
}
