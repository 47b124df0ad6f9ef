package unnamed;

import com.torvodor.app.ui.widget.ScrollViewExt;

/**
 * Hears the scrolling of a ScrollViewExt, and whether its last child's bottom is in view.
 */
public interface ScrollViewListener {
    void onScrollChanged(ScrollViewExt scrollView, boolean reachedBottom);
}
