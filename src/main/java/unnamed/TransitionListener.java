/*
 * Callback contract for transition lifecycle events; only start and end receive the Transition.
 */
package unnamed;

import androidx.transition.Transition;

public interface TransitionListener {
    void onTransitionCancel();

    void onTransitionEnd(Transition transition);

    void onTransitionPause();

    void onTransitionResume();

    void onTransitionStart(Transition transition);
}
