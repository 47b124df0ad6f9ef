package unnamed;

import android.app.Activity;

/** Hands a window layout on to the listeners of that activity. */
public interface LayoutInfoConsumer {
    void dispatchToActivity(Activity activity, LayoutInfo layoutInfo);
}
