/*
 * Checks SnackbarAnimationListener against a TransientBar whose content is the Material snackbar
 * layout. At animation start the listener fades the message to transparent. At animation end it
 * reports the bar shown or hidden, depending on the int it was built with.
 */
package unnamed;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.freestylelibre.app.ar.R;
import com.google.android.material.snackbar.SnackbarContentLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SnackbarAnimationListenerTest {
    /**
     * Records the bar's callbacks in the order they are called.
     */
    private final List<String> heard = new ArrayList<>();

    private TransientBar bar() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        TransientBar bar = new TransientBar() {
            @Override
            public void onShown() {
                heard.add("shown");
            }

            @Override
            public void onHidden() {
                heard.add("hidden");
            }
        };
        // The layout is inflated through a MaterialComponents theme wrapper, because Material
        // views check for such a theme when inflated.
        bar.contentView = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.Theme_MaterialComponents))
                .inflate(R.layout.design_layout_snackbar_include, null);
        return bar;
    }

    @Test
    public void contentFadesInAndTheBarReportsShown() {
        TransientBar bar = bar();
        SnackbarContentLayout content = (SnackbarContentLayout) bar.contentView;
        content.getActionView().setVisibility(View.GONE);
        content.getActionView().setAlpha(0.5f);
        SnackbarAnimationListener listener = new SnackbarAnimationListener(bar, 2);
        listener.onAnimationStart(new ValueAnimator());
        assertEquals(0f, content.getMessageView().getAlpha(), 0f);
        // a hidden action keeps its alpha
        assertEquals(0.5f, content.getActionView().getAlpha(), 0f);
        listener.onAnimationEnd(new ValueAnimator());
        // Built with 2, the end of the animation calls onShown; built with 3, it calls onHidden.
        // That gives the two recorded entries in that order.
        new SnackbarAnimationListener(bar, 3).onAnimationEnd(new ValueAnimator());
        assertEquals(List.of("shown", "hidden"), heard);
    }
}
