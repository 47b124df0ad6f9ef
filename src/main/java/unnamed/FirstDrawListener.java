/*
 * Runs its callback on the first draw only; the drawn flag makes every later onDraw return at
 * once.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs the callback on the main thread after the view's first draw, then stops listening.
 */
public final class FirstDrawListener implements ViewTreeObserver.OnDrawListener {
    private final View view;
    private final Runnable callback;
    private boolean drawn;

    public FirstDrawListener(View view, Runnable callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onDraw() {
        if (drawn) {
            return;
        }
        drawn = true;
        Handler handler = new Handler(Looper.getMainLooper());
        // Removing a draw listener from inside onDraw throws, so the removal is posted to run
        // later.
        handler.post(() -> view.getViewTreeObserver().removeOnDrawListener(this));
        // The callback goes to the front of the queue, ahead of the posted removal.
        handler.postAtFrontOfQueue(callback);
    }
}
