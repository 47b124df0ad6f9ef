/*
 * Checks which of an ActionBarContainer's backgrounds ActionBarBackgroundDrawable draws: only
 * primary while the container is not split, and only split once it is. Each background is a
 * ColorDrawable whose draw call appends its name to a shared list, so the list shows what was
 * drawn across both calls and in what order.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.ActionBarContainer;

import com.freestylelibre.app.ar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionBarBackgroundDrawableTest {
    private final List<String> drawn = new ArrayList<>();

    /**
     * Returns a ColorDrawable that records the given name each time it is drawn, without painting
     * anything.
     */
    private ColorDrawable background(String name) {
        return new ColorDrawable() {
            @Override
            public void draw(Canvas canvas) {
                drawn.add(name);
            }
        };
    }

    @Test
    public void drawsTheBarBackgroundsOrOnlyTheSplitOneWhenSplit() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ActionBarContainer container = new ActionBarContainer(new ContextThemeWrapper(activity, R.style.Theme_AppCompat));
        container.setPrimaryBackground(background("primary"));
        container.setStackedBackground(background("stacked"));
        container.setSplitBackground(background("split"));
        // Small bitmap-backed canvas; the recording drawables ignore it.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        ActionBarBackgroundDrawable drawable = new ActionBarBackgroundDrawable(container);
        drawable.draw(canvas);
        // the stacked background shows only while tabs are stacked
        assertEquals(List.of("primary"), drawn);
        // Sets the container's mIsSplit field directly. The list still holds the earlier primary
        // entry, so the second draw is expected to add only split.
        LibraryMembers.set(container, "mIsSplit", true);
        drawable.draw(canvas);
        assertEquals(List.of("primary", "split"), drawn);
    }
}
