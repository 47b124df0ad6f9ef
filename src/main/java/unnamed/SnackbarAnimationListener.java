/*
 * Relays animation events to a transient bar. At the end it reports the bar shown or hidden, and
 * at the start kinds 2 and 3 fade the bar's message and visible action in or out. The content view
 * must be a SnackbarContentLayout for those two kinds.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarAnimationListener extends AnimatorListenerAdapter {
    /**
     * Kinds 0 and 2 report onShown at animation end; every other value reports onHidden.
     */
    public final int kind;
    public final TransientBar host;

    public SnackbarAnimationListener(TransientBar bar, int kind) {
        this.kind = kind;
        this.host = bar;
    }

    /**
     * The middle argument is ignored; the bar and kind are stored as in the two-argument form.
     */
    public SnackbarAnimationListener(TransientBar bar, int unused, int kind) {
        this.kind = kind;
        this.host = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0: {
                host.onShown();
                break;
            }
            case 1: {
                host.onHidden();
                break;
            }
            case 2: {
                host.onShown();
                break;
            }
            default: {
                host.onHidden();
                break;
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (kind) {
            case 2: {
                SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) host.contentView;
                snackbarContentLayout.getMessageView().setAlpha(0.0f);
                // Kind 2 fades the message in over 180 ms after a 70 ms delay. The action gets the
                // same fade only when VISIBLE, and a hidden action keeps its alpha.
                long duration = 180;
                long delay = 70;
                snackbarContentLayout.getMessageView().animate().alpha(1.0f).setDuration(duration).setStartDelay(delay).start();
                if (snackbarContentLayout.getActionView().getVisibility() == View.VISIBLE) {
                    snackbarContentLayout.getActionView().setAlpha(0.0f);
                    snackbarContentLayout.getActionView().animate().alpha(1.0f).setDuration(duration).setStartDelay(delay).start();
                }
                break;
            }
            case 3: {
                // Kind 3 is the reverse of kind 2: the message and visible action fade from opaque
                // to transparent over 180 ms with no delay.
                SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) host.contentView;
                snackbarContentLayout.getMessageView().setAlpha(1.0f);
                snackbarContentLayout.getMessageView().animate().alpha(0.0f).setDuration(180L).setStartDelay(0L).start();
                if (snackbarContentLayout.getActionView().getVisibility() == View.VISIBLE) {
                    snackbarContentLayout.getActionView().setAlpha(1.0f);
                    snackbarContentLayout.getActionView().animate().alpha(0.0f).setDuration(180L).setStartDelay(0L).start();
                }
                break;
            }
            default: {
                // Kinds 0 and 1 run no start effect.
                super.onAnimationStart(animator);
                break;
            }
        }
    }
}
