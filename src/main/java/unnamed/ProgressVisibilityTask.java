/*
 * Runnable that shows or hides a content-loading progress bar, chosen by kind: 0 hides it with
 * GONE, any other kind makes it VISIBLE.
 */
package unnamed;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressVisibilityTask implements Runnable {
    public final int kind;
    public final ContentLoadingProgressBar bar;

    public ProgressVisibilityTask(ContentLoadingProgressBar bar, int kind) {
        this.kind = kind;
        this.bar = bar;
    }

    @Override
    public final void run() {
        // GONE also removes the bar from layout, unlike INVISIBLE.
        switch (kind) {
            case 0: {
                bar.setVisibility(View.GONE);
                break;
            }
            default: {
                bar.getClass();
                System.currentTimeMillis();
                bar.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
