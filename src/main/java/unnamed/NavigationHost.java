package unnamed;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/**
 * The screen that runs a view model's navigation commands: its activity, its fragment manager and,
 * for a fragment inside a navigation host, its NavController.
 */
public final class NavigationHost {
    public final ComponentActivity activity;
    public final Fragment fragment;
    public FragmentManager fragmentManager;

    public NavigationHost(ComponentActivity activity, Fragment fragment, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
    }

    /** Null when there is no fragment or it is not inside a navigation host. */
    public NavController getNavController() {
        if (fragment == null) {
            return null;
        }
        try {
            return NavHostFragment.findNavController(fragment);
        } catch (IllegalStateException e) {
            return null;
        }
    }

    /** Runs the commands that holder's view model sets while owner is alive. */
    public void observe(androidx.lifecycle.LifecycleOwner owner, CommandHolder holder) {
        holder.command.observe(owner, new NavigationCommandObserver(this, holder));
    }
}
