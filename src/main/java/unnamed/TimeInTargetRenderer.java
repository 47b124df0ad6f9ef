package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.HorizontalBarChartRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Time-in-target bars: each percentage label stands just after its bar and is pulled back inside
 * the chart when a long bar would push it past the right edge, so every label stays readable.
 */
public final class TimeInTargetRenderer extends HorizontalBarChartRenderer {
    public TimeInTargetRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawValue(Canvas c, String text, RectF bar, boolean horizontal, boolean positive) {
        float width = mValuePaint.measureText(text);
        float x = Math.min(bar.right + Utils.convertDpToPixel(4f), mViewPortHandler.contentRight() - width);
        mValuePaint.setTextAlign(Paint.Align.LEFT);
        c.drawText(text, Math.max(mViewPortHandler.contentLeft(), x), bar.centerY() + mValuePaint.getTextSize() / 3, mValuePaint);
    }
}
