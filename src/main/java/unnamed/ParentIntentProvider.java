package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * The intent an activity itself gives for its parent.
 */
public final class ParentIntentProvider {
    private ParentIntentProvider() {
    }

    public static Intent getParentActivityIntent(Activity activity) {
        return activity.getParentActivityIntent();
    }
}
