/*
 * Keeps overlayView in sceneRoot's overlay for the life of a transition. A pause takes it out of
 * the overlay; a resume puts it back if it has no parent, or else calls cancel on the visibility
 * through LibraryMembers. At the end the save_overlay_view tag on transitionView is cleared, the
 * view is taken out of the overlay and the listener unregisters itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.Visibility;

import com.freestylelibre.app.ar.R;

public final class OverlayTransitionListener extends TransitionListenerAdapter {
    public final ViewGroup sceneRoot;
    public final Visibility visibility;
    public final View transitionView;
    public final View overlayView;

    public OverlayTransitionListener(Visibility visibility, ViewGroup sceneRoot, View overlayView, View transitionView) {
        this.visibility = visibility;
        this.sceneRoot = sceneRoot;
        this.overlayView = overlayView;
        this.transitionView = transitionView;
    }

    @Override
    public final void onTransitionPause(Transition transition) {
        sceneRoot.getOverlay().remove(overlayView);
    }

    @Override
    public final void onTransitionResume(Transition transition) {
        if (overlayView.getParent() == null) {
            sceneRoot.getOverlay().add(overlayView);
        } else {
            LibraryMembers.call(visibility, "cancel");
        }
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        transitionView.setTag(R.id.save_overlay_view, null);
        sceneRoot.getOverlay().remove(overlayView);
        transition.removeListener(this);
    }
}
