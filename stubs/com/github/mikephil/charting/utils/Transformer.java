// Stand-in for the chart library's Transformer (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.utils;

/**
 * Maps values to pixels in the content rectangle and back. A chart drawn sideways (horizontal bars)
 * takes and gives its pairs as (y value, x value) and (vertical pixel, horizontal pixel), which is
 * how its highlighter calls it; x values then run bottom to top.
 */
public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    public final boolean mHorizontal;
    protected float mXMin;
    protected float mXRange = 1f;
    protected float mYMin;
    protected float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this(viewPortHandler, false);
    }

    public Transformer(ViewPortHandler viewPortHandler, boolean horizontal) {
        mViewPortHandler = viewPortHandler;
        mHorizontal = horizontal;
    }

    public void prepareMatrixValuePx(float xMin, float xRange, float yRange, float yMin) {
        mXMin = xMin;
        mXRange = xRange == 0 ? 1f : xRange;
        mYMin = yMin;
        mYRange = yRange == 0 ? 1f : yRange;
    }

    /** The pixel along the x axis' direction: horizontal, or vertical for a sideways chart. */
    public float xValueToPixel(float x) {
        float f = (x - mXMin) / mXRange;
        if (mHorizontal) {
            return mViewPortHandler.contentBottom() - f * mViewPortHandler.mContentRect.height();
        }
        return mViewPortHandler.contentLeft() + f * mViewPortHandler.mContentRect.width();
    }

    /** The pixel along the y axis' direction: vertical, or horizontal for a sideways chart. */
    public float yValueToPixel(float y) {
        float f = (y - mYMin) / mYRange;
        if (mHorizontal) {
            return mViewPortHandler.contentLeft() + f * mViewPortHandler.mContentRect.width();
        }
        return mViewPortHandler.contentBottom() - f * mViewPortHandler.mContentRect.height();
    }

    public float pixelToXValue(float px) {
        float f = mHorizontal
                ? (mViewPortHandler.contentBottom() - px) / mViewPortHandler.mContentRect.height()
                : (px - mViewPortHandler.contentLeft()) / mViewPortHandler.mContentRect.width();
        return mXMin + f * mXRange;
    }

    public float pixelToYValue(float px) {
        float f = mHorizontal
                ? (px - mViewPortHandler.contentLeft()) / mViewPortHandler.mContentRect.width()
                : (mViewPortHandler.contentBottom() - px) / mViewPortHandler.mContentRect.height();
        return mYMin + f * mYRange;
    }

    public MPPointD getPixelForValues(float x, float y) {
        if (mHorizontal) {
            return MPPointD.getInstance(xValueToPixel(y), yValueToPixel(x));
        }
        return MPPointD.getInstance(xValueToPixel(x), yValueToPixel(y));
    }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        if (mHorizontal) {
            return MPPointD.getInstance(pixelToYValue(y), pixelToXValue(x));
        }
        return MPPointD.getInstance(pixelToXValue(x), pixelToYValue(y));
    }
}
