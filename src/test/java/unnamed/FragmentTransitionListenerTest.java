/*
 * Checks that a view kept in its container by a view transition is detached only after its removal
 * animation ends and the main looper runs. startViewTransition keeps the removed view as a child
 * until the transition is ended.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentTransitionListenerTest {
    @Test
    public void removedViewLeavesItsContainerOnceItsAnimationEnds() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        View view = new View(activity);
        container.addView(view);
        container.startViewTransition(view);
        container.removeView(view);
        assertSame(container, view.getParent());

        // Ending the animation posts the detach instead of doing it at once, so the parent stays
        // set until the looper is idled.
        new FragmentTransitionListener(null, container, view, null).onAnimationEnd(new AlphaAnimation(1f, 0f));
        assertSame(container, view.getParent());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(view.getParent());
    }
}
