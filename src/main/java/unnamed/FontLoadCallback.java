/*
 * Completes an asynchronous font load for a text view. The retrieved typeface may be re-weighted,
 * is stored on the owning helper, and is applied to the view if the view still exists. Failure is
 * ignored, which leaves the current typeface in place.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class FontLoadCallback extends ResourcesCompat.FontCallback {
    public final TextAppearanceHelper owner;
    public final int style;
    /**
     * Held weakly so a pending font load does not keep the view alive; it may be cleared by the
     * time the font arrives.
     */
    public final WeakReference viewRef;
    public final int weight;

    public FontLoadCallback(TextAppearanceHelper owner, int weight, int style, WeakReference viewRef) {
        this.owner = owner;
        this.weight = weight;
        this.style = style;
        this.viewRef = viewRef;
    }

    @Override // androidx.core.content.res.ResourcesCompat.FontCallback
    public final void onFontRetrievalFailed(int reason) {
    }

    @Override // androidx.core.content.res.ResourcesCompat.FontCallback
    public final void onFontRetrieved(Typeface typeface) {
        Typeface newTypeface = typeface;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int requestedWeight = this.weight;
            if (requestedWeight != -1) {
                // Weighted typefaces need API 28, and -1 means no weight was asked for. Italic
                // comes from the ITALIC bit of style: weight 700 with style 3 gives weight 700,
                // italic, because 3 & 2 is nonzero.
                newTypeface = Typeface.create(newTypeface, requestedWeight, (this.style & Typeface.ITALIC) != 0);
            }
        }
        TextAppearanceHelper helper = this.owner;
        if (helper.applyAsyncFont) {
            helper.fontTypeface = newTypeface;
            TextView textView = (TextView) this.viewRef.get();
            if (textView != null) {
                // An attached view is updated through a posted runnable so the change runs on the
                // UI thread; a detached one is set directly.
                if (ViewCompat.isAttachedToWindow(textView)) {
                    textView.post(new TypefaceRunnable(textView, newTypeface, this.owner.fontStyle, 0));
                } else {
                    textView.setTypeface(newTypeface, this.owner.fontStyle);
                }
            }
        }
    }
}
