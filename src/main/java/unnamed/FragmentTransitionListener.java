/*
 * Listens to a fragment's animation and, when the animation ends, posts a DispatchRunnable in mode
 * 16 to the container. The runnable receives this listener, which gives it the fragment manager,
 * container, view and fragment. Because the runnable is posted, its work runs on a later pass of
 * the container's message queue rather than inside the animation callback.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import java.util.Objects;

public final class FragmentTransitionListener implements Animation.AnimationListener {
    public final androidx.fragment.app.FragmentManager fragmentManager;
    public final ViewGroup container;
    public final View view;
    public final androidx.fragment.app.Fragment fragment;
    public FragmentTransitionListener(androidx.fragment.app.FragmentManager fragmentManager, ViewGroup container, View view, androidx.fragment.app.Fragment fragment) {
        this.fragmentManager = fragmentManager;
        this.container = container;
        this.view = view;
        this.fragment = fragment;
    }

    @Override  // android.view.animation.Animation$AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // Passing this listener lets the runnable reach all four fields without copying them.
        DispatchRunnable runnable = new DispatchRunnable(16, this);
        // Posting defers the work until the current animation callback has returned.
        container.post(runnable);
        if(Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Objects.toString(fragmentManager);
        }
    }

    @Override  // android.view.animation.Animation$AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override  // android.view.animation.Animation$AnimationListener
    public final void onAnimationStart(Animation animation) {
        if(Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Objects.toString(fragmentManager);
        }
    }
}
