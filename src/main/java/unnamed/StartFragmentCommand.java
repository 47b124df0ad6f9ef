package unnamed;

import android.os.Bundle;

/** Navigates to the destination destinationId with args. */
public class StartFragmentCommand extends NavigationCommand {
    public final int destinationId;
    public final Bundle args;

    public StartFragmentCommand(int destinationId, Bundle args) {
        this.destinationId = destinationId;
        this.args = args;
    }
}
