/*
 * Caches the width of text drawn with a TextAppearance on its own TextPaint, and tells a weakly
 * held delegate when the appearance changes. applyStyle updates the paint and marks the cached
 * width stale, and measureText recomputes the width only while it is stale.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;

import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.resources.TextAppearance;

import java.lang.ref.WeakReference;

public final class TextMeasurer {
    public float measuredWidth;
    public TextAppearance style;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final TextPaint paint = new TextPaint(1);
    public final FontCallback callback = new FontCallback(1, this);
    public boolean dirty = true;
    public WeakReference viewRef = new WeakReference(null);

    public TextMeasurer(TextDrawableHelper.TextDrawableDelegate view) {
        this.viewRef = new WeakReference(view);
    }

    public final float measureText(String text) {
        // Once computed, the width is returned whatever text is passed, so callers must set dirty
        // to true when the text changes. Null text measures as 0.
        if (dirty) {
            measuredWidth = text == null ? 0.0f : paint.measureText((CharSequence) text, 0, text.length());
            dirty = false;
        }
        return measuredWidth;
    }

    public final void applyStyle(TextAppearance style, Context context) {
        // Passing the same style reference does nothing. Passing null clears the style but leaves
        // the paint as it was, and still notifies the delegate.
        if (this.style != style) {
            this.style = style;
            if (style != null) {
                TextPaint textPaint = paint;
                FontCallback fontCallback = callback;
                style.updateMeasureState(context, textPaint, fontCallback);
                TextDrawableHelper.TextDrawableDelegate owner = (TextDrawableHelper.TextDrawableDelegate) viewRef.get();
                if (owner != null) {
                    // The delegate's drawable state is copied in between the measure and draw
                    // updates, so state-dependent colours resolve against it.
                    textPaint.drawableState = owner.getState();
                }
                style.updateDrawState(context, textPaint, fontCallback);
                dirty = true;
            }
            TextDrawableHelper.TextDrawableDelegate currentOwner = (TextDrawableHelper.TextDrawableDelegate) viewRef.get();
            if (currentOwner != null) {
                currentOwner.onTextSizeChange();
                currentOwner.onStateChange(currentOwner.getState());
            }
        }
    }
}
