package unnamed;

import android.os.Bundle;

/** Finishes the activity, with resultCode and resultData as its result when a code is given. */
public final class FinishActivityCommand extends NavigationCommand {
    public final Number resultCode;
    public final Bundle resultData;

    public FinishActivityCommand(Number resultCode, Bundle resultData) {
        this.resultCode = resultCode;
        this.resultData = resultData;
    }
}
