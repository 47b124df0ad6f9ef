package unnamed;

import android.os.Bundle;

import kotlin.reflect.KClass;

/** Starts activityClass with extras and flags; finishCurrent closes the screen that starts it. */
public final class StartActivityCommand extends NavigationCommand {
    public final KClass<?> activityClass;
    public final Bundle extras;
    public final Number flags;
    public final boolean finishCurrent;

    public StartActivityCommand(KClass<?> activityClass, Bundle extras, Number flags, boolean finishCurrent) {
        this.activityClass = activityClass;
        this.extras = extras;
        this.flags = flags;
        this.finishCurrent = finishCurrent;
    }
}
