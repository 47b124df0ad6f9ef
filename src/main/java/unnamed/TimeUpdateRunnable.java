package unnamed;

import android.text.format.DateUtils;

import com.torvodor.app.ui.widget.RelativeTimeTextView;

/**
 * Kind 1: refreshes a RelativeTimeTextView's text for its time, then again every minute while the
 * view shows relative time.
 */
public final class TimeUpdateRunnable implements Runnable {
    public final int kind;
    public final long time;
    public final RelativeTimeTextView view;

    public TimeUpdateRunnable(int kind, long time, RelativeTimeTextView view) {
        this.kind = kind;
        this.time = time;
        this.view = view;
    }

    @Override
    public void run() {
        view.updateText();
        if (view.showRelativeTime) {
            view.handler.postDelayed(this, DateUtils.MINUTE_IN_MILLIS);
        }
    }
}
