// Stand-in for the chart library's BarLineChartBase (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A chart with an x axis and a y axis on each side. Drawn in this order: grid background, grid
 * lines, data, axis lines, value labels, axis labels, border.
 */
public abstract class BarLineChartBase<T extends ChartData> extends Chart<T> implements BarLineScatterCandleBubbleDataProvider {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected XAxisRenderer mXAxisRenderer;
    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;
    protected boolean mDrawBorders;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mPinchZoomEnabled;
    protected boolean mScaleEnabled = true;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected boolean isHorizontal() {
        return false;
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler, isHorizontal());
        mRightAxisTransformer = new Transformer(mViewPortHandler, isHorizontal());
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mHighlighter = new ChartHighlighter(this);
        // init runs inside the base constructor, before field initialisers: create here.
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mXAxisRenderer.computeAxis(mData.getXMin(), mData.getXMax());
        mAxisRendererLeft.computeAxis(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRendererRight.computeAxis(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
        calculateOffsets();
    }

    /** Room around the content for the axis labels, then the value-to-pixel mappings. */
    protected void calculateOffsets() {
        // This stub pads every side by a fixed 8 dp; MPAndroidChart uses a minimum offset of 15 dp
        // and also makes room for the legend and any extra offsets.
        float pad = Utils.convertDpToPixel(8f);
        float[] sides = {pad, pad, pad, pad}; // left, top, right, bottom
        addLabelRoom(sides, mAxisLeft, mAxisRendererLeft.getPaintAxisLabels(), isHorizontal() ? 3 : 0);
        addLabelRoom(sides, mAxisRight, mAxisRendererRight.getPaintAxisLabels(), isHorizontal() ? 1 : 2);
        if (mXAxis.mEnabled && mXAxis.mDrawLabels) {
            Paint p = mXAxisRenderer.getPaintAxisLabels();
            p.setTextSize(mXAxis.mTextSize);
            if (isHorizontal()) {
                float widest = 0;
                for (int i = 0; i < mXAxis.mEntries.length; i++) {
                    widest = Math.max(widest, p.measureText(mXAxis.getFormattedLabel(i)));
                }
                sides[0] += widest;
            } else {
                sides[mXAxis.mPosition == com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM ? 3 : 1] += p.getTextSize() * 1.5f;
            }
        }
        mViewPortHandler.restrainViewPort(sides[0], sides[1], sides[2], sides[3]);
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    private void addLabelRoom(float[] sides, YAxis axis, Paint paint, int side) {
        if (!axis.mEnabled || !axis.mDrawLabels || axis.mPosition == YAxis.YAxisLabelPosition.INSIDE_CHART) {
            return;
        }
        paint.setTextSize(axis.mTextSize);
        if (isHorizontal()) {
            sides[side] += paint.getTextSize() * 1.5f;
            return;
        }
        float widest = 0;
        for (int i = 0; i < axis.mEntries.length; i++) {
            widest = Math.max(widest, paint.measureText(axis.getFormattedLabel(i)));
        }
        sides[side] += widest;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        // The grid background is always filled here; MPAndroidChart fills it only after
        // setDrawGridBackground(true), which is off by default.
        canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        mRenderer.drawData(canvas);
        // Axis lines come after the data here; MPAndroidChart draws them before the grid lines and
        // data, and it also draws limit lines, highlights, the legend and the description, which
        // this stub omits.
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mRenderer.drawValues(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public MPPointD getPixelForValues(float x, float y, YAxis.AxisDependency axis) {
        return getTransformer(axis).getPixelForValues(x, y);
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /**
     * This stub has no touch handling, so the three zoom flags are only stored; in MPAndroidChart
     * the chart's touch listener reads them to allow double-tap zoom, pinch zoom and scaling.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }
}
