/*
 * Checks how a font-load callback applies a retrieved typeface to a weakly held text view through
 * a TextAppearanceHelper. While the helper's applyAsyncFont flag is set, the typeface is stored on
 * the helper and set on the view; when the flag is clear, the font is dropped. With weight -1 the
 * loaded typeface reaches the view unchanged.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class FontLoadCallbackTest {
    @Test
    public void loadedFontReachesTheView() {
        TextView view = new TextView(Robolectric.setupActivity(Activity.class));
        TextAppearanceHelper helper = new TextAppearanceHelper();
        // Without this flag the callback ignores the font, as the second test shows.
        helper.applyAsyncFont = true;
        new FontLoadCallback(helper, -1, 0, new WeakReference(view)).onFontRetrieved(Typeface.SERIF);
        assertSame(Typeface.SERIF, view.getTypeface());
        // a requested weight makes a new typeface from the loaded one
        new FontLoadCallback(helper, 700, Typeface.ITALIC, new WeakReference(view)).onFontRetrieved(Typeface.SERIF);
        // The helper keeps the derived typeface, and the view receives that same object.
        assertNotSame(Typeface.SERIF, helper.fontTypeface);
        assertSame(helper.fontTypeface, view.getTypeface());
    }

    @Test
    public void fontArrivingAfterTheViewGaveUpOnItIsDropped() {
        TextView view = new TextView(Robolectric.setupActivity(Activity.class));
        Typeface before = view.getTypeface();
        TextAppearanceHelper helper = new TextAppearanceHelper();
        // applyAsyncFont is left false here, so neither the helper nor the view changes.
        new FontLoadCallback(helper, -1, 0, new WeakReference(view)).onFontRetrieved(Typeface.SERIF);
        assertNull(helper.fontTypeface);
        assertSame(before, view.getTypeface());
    }
}
