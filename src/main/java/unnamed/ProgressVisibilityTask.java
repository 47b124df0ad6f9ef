package unnamed;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressVisibilityTask implements Runnable {
    public final int visibility;
    public final ContentLoadingProgressBar bar;

    public ProgressVisibilityTask(ContentLoadingProgressBar bar, int visibility) {
        this.visibility = visibility;
        this.bar = bar;
    }

    @Override
    public final void run() {
        switch (visibility) {
            case 0: {
                int ignored = ContentLoadingProgressBar.c;
                bar.setVisibility(8);
                break;
            }
            default: {
                int ignored = ContentLoadingProgressBar.c;
                ContentLoadingProgressBar bar = this.bar;
                bar.getClass();
                System.currentTimeMillis();
                bar.setVisibility(0);
                break;
            }
        }
    }
}
