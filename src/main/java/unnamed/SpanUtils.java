package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/** Text colouring helpers. */
public final class SpanUtils {
    private SpanUtils() {
    }

    /** Colours each run from open to the next close, both included; returns text. */
    public static SpannableString applyColorSpan(SpannableString text, int color, char open, char close) {
        String plain = text.toString();
        int start = plain.indexOf(open);
        while (start >= 0) {
            int end = plain.indexOf(close, start);
            if (end < 0) {
                break;
            }
            text.setSpan(new ForegroundColorSpan(color), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = plain.indexOf(open, end);
        }
        return text;
    }
}
