package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/**
 * A line sink (kind 7: StreamLogger); and a fragment's navigation controller and commands.
 */
public abstract class LoadCallback {
    public final int kind;

    public LoadCallback(int kind) {
        this.kind = kind;
    }

    public abstract void writeLine(String line);

    /** The navigation controller of the graph that the fragment is shown in. */
    public static NavController of(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    /** The fragment's navigation commands, which its screen runs through NavigationCommandObserver. */
    public static CommandHolder commandsOf(Fragment fragment) {
        return new ViewModelProvider(fragment).get(CommandHolder.class);
    }
}
