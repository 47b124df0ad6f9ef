package unnamed;

import android.graphics.Typeface;

import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Told when a text appearance's font has loaded. Kind 1: the text measurer re-measures and tells
 * its owner that the text size changed.
 */
public final class FontCallback extends TextAppearanceFontCallback {
    public final int kind;
    public final TextMeasurer measurer;

    public FontCallback(int kind, TextMeasurer measurer) {
        this.kind = kind;
        this.measurer = measurer;
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        if (fontResolvedSynchronously) {
            return;
        }
        measurer.dirty = true;
        TextDrawableHelper.TextDrawableDelegate owner = (TextDrawableHelper.TextDrawableDelegate) measurer.viewRef.get();
        if (owner != null) {
            owner.onTextSizeChange();
        }
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        measurer.dirty = true;
    }
}
