/*
 * Builds a StaticLayout that copies the line-spacing multiplier, extra spacing and font-padding
 * setting from a TextView, while the caller supplies the text, paint, wrap width and alignment.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

public abstract class TextLayoutUtils {
    public static StaticLayout createStaticLayout(CharSequence text, Layout.Alignment alignment, int width, TextView textview, TextPaint paint) {
        float multiplier = textview.getLineSpacingMultiplier();
        float extra = textview.getLineSpacingExtra();
        boolean addPadding = textview.getIncludeFontPadding();
        // Lines wrap at the given width in pixels.
        return new StaticLayout(text, paint, width, alignment, multiplier, extra, addPadding);
    }


    public static int getMaxLines(TextView textview) {
        return textview.getMaxLines();
    }
}
