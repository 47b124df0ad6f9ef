/*
 * Checks how OverlayTransitionListener moves an overlay view in and out of the scene root's
 * overlay as a fade transition pauses, resumes and ends. The overlay is tagged on the transition
 * view under save_overlay_view and added to the overlay before any callback. A listener on the
 * fade records whether the transition gets cancelled.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import com.freestylelibre.app.ar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OverlayTransitionListenerTest {
    @Test
    public void overlayLeavesOnPauseComesBackOnResumeAndGoesAtTheEnd() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout sceneRoot = new FrameLayout(activity);
        activity.setContentView(sceneRoot);
        View overlay = new View(activity);
        View transitionView = new View(activity);
        // The tag links the transition view to its overlay, and the end of the transition must
        // clear it.
        transitionView.setTag(R.id.save_overlay_view, overlay);
        Fade fade = new Fade();
        boolean[] cancelled = {false};
        fade.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionCancel(Transition transition) {
                cancelled[0] = true;
            }
        });
        OverlayTransitionListener listener = new OverlayTransitionListener(fade, sceneRoot, overlay, transitionView);
        sceneRoot.getOverlay().add(overlay);

        // Pause removes the overlay from its parent, and resume puts it back without cancelling.
        listener.onTransitionPause(fade);
        assertNull(overlay.getParent());
        listener.onTransitionResume(fade);
        assertNotNull(overlay.getParent());
        assertFalse(cancelled[0]);
        // resumed while the view is still somewhere: the transition is cancelled instead
        listener.onTransitionResume(fade);
        assertTrue(cancelled[0]);

        // End removes the overlay again and drops the tag.
        listener.onTransitionEnd(fade);
        assertNull(overlay.getParent());
        assertNull(transitionView.getTag(R.id.save_overlay_view));
    }
}
