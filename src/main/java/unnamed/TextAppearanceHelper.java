package unnamed;

import android.graphics.Typeface;

/**
 * A text view's font state while a font loads: whether a font that arrives late is still applied,
 * the font last applied, and the style it is applied with.
 */
public final class TextAppearanceHelper {
    public boolean applyAsyncFont;
    public Typeface fontTypeface;
    public int fontStyle;
}
