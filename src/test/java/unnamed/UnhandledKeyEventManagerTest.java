/*
 * Checks that UnhandledKeyEventManager finds, under a given root, the view whose unhandled-key
 * listener takes an event. Listeners sit in each view's tag_unhandled_key_listeners tag. The test
 * also puts both views into viewsContainingListeners by hand before searching.
 */
package unnamed;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.freestylelibre.app.ar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.WeakHashMap;

@RunWith(RobolectricTestRunner.class)
public class UnhandledKeyEventManagerTest {
    @Test
    public void theChildWhoseListenerTakesTheKeyIsFound() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View child = new View(RuntimeEnvironment.getApplication());
        parent.addView(child);
        ViewCompat.OnUnhandledKeyEventListenerCompat declines = (v, e) -> false;
        ViewCompat.OnUnhandledKeyEventListenerCompat takesBack = (v, e) -> e.getKeyCode() == KeyEvent.KEYCODE_BACK;
        // The parent's only listener declines, while the child's list starts with one that takes
        // the Back key.
        parent.setTag(R.id.tag_unhandled_key_listeners, new ArrayList<>(Arrays.asList(declines)));
        child.setTag(R.id.tag_unhandled_key_listeners, new ArrayList<>(Arrays.asList(takesBack, declines)));
        UnhandledKeyEventManager manager = new UnhandledKeyEventManager();
        manager.viewsContainingListeners = new WeakHashMap<>();
        manager.viewsContainingListeners.put(parent, Boolean.TRUE);
        manager.viewsContainingListeners.put(child, Boolean.TRUE);

        // The child's first listener consumes Back, so the child is returned even though the
        // search starts at the parent.
        assertSame(child, manager.findHandlingView(parent, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Every listener declines the A key, so the search returns null.
        assertNull(manager.findHandlingView(parent, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }
}
