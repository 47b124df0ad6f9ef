/*
 * Binds one activity to the listener that receives its LayoutInfo and to the executor that
 * listener runs on. lastLayout is the only mutable field and starts null.
 */
package unnamed;

import android.app.Activity;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/** One activity's window-layout listener, called on its own executor (opcode 24). */
public final class ActivityLayoutListener {
    public final Activity activity;
    public final Executor executor;
    public final Consumer<LayoutInfo> layoutListener;
    public LayoutInfo lastLayout;

    public ActivityLayoutListener(Activity activity, Executor executor, Consumer<LayoutInfo> layoutListener) {
        this.activity = activity;
        this.executor = executor;
        this.layoutListener = layoutListener;
    }
}
