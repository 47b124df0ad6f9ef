// Stand-in for Material's BaseProgressIndicatorSpec (Material 1.3+, whose resources don't link
// against the API 29 framework that this build uses): how a progress indicator's track looks and
// how it shows and hides.
package com.google.android.material.progressindicator;

public abstract class BaseProgressIndicatorSpec {
    /** 0: none, 1: outward (grows from the inner edge), 2: inward. */
    public static final int SHOW_NONE = 0;
    public static final int SHOW_OUTWARD = 1;
    public static final int SHOW_INWARD = 2;
    /** 0: none, 1: outward, 2: inward. */
    public static final int HIDE_NONE = 0;
    public static final int HIDE_OUTWARD = 1;
    public static final int HIDE_INWARD = 2;

    public int trackThickness;
    public int trackCornerRadius;
    public int[] indicatorColors = new int[0];
    public int trackColor;
    public int showAnimationBehavior;
    public int hideAnimationBehavior;
}
