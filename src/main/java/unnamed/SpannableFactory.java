/*
 * Wraps text in a SpannableString and bolds it only when kind is 1; any other kind returns it
 * unstyled.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

/** Notification texts: kind 0 plain, kind 1 bold. */
public final class SpannableFactory {
    private SpannableFactory() {
    }

    public static SpannableString create(int kind, String text) {
        SpannableString spannable = new SpannableString(text);
        if (kind == 1) {
            // The span runs from 0 to the text's length, so every character is bold.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
