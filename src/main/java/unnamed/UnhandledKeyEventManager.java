/*
 * Finds the view that consumes an unhandled key event by walking only the views recorded in
 * viewsContainingListeners. The search is depth first: a view's children are tried before the
 * view's own listeners. The first view whose listener returns true is returned, and the result is
 * null when nothing consumes the event or the map has not been created.
 */
package unnamed;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.freestylelibre.app.ar.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyEventManager {
    public WeakHashMap viewsContainingListeners;
    public SparseArray capturedKeys;
    public WeakReference lastDispatchedEvent;
    public static final ArrayList viewsWithListeners;

    static {
        viewsWithListeners = new ArrayList();
    }

    public final View findHandlingView(View view, KeyEvent event) {
        WeakHashMap views = viewsContainingListeners;
        // A view missing from the map is not searched, and neither are its descendants, which
        // keeps the walk to branches known to hold listeners.
        if(views != null && views.containsKey(view)) {
            if(view instanceof ViewGroup) {
                // Children are checked last to first.
                for(int index = ((ViewGroup)view).getChildCount() - 1; index >= 0; --index) {
                    View child = this.findHandlingView(((ViewGroup)view).getChildAt(index), event);
                    if(child != null) {
                        return child;
                    }
                }
            }
            // Listeners are stored in a tag on the view and are tried from the end of the list,
            // stopping at the first one that returns true.
            ArrayList listeners = (ArrayList)view.getTag(R.id.tag_unhandled_key_listeners);
            if(listeners != null) {
                for(int last = listeners.size() - 1; last >= 0; --last) {
                    if(((ViewCompat.OnUnhandledKeyEventListenerCompat)listeners.get(last)).onUnhandledKeyEvent(view, event)) {
                        return view;
                    }
                }
            }
        }
        return null;
    }
}
