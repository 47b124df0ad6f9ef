package com.torvodor.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import unnamed.ScrollViewListener;

/**
 * ScrollView holding an optional ScrollViewListener. The field stays null until
 * setScrollViewListener is called; onScrollChanged tells it each scroll and whether the bottom
 * is reached.
 */
public class ScrollViewExt extends ScrollView {

    public ScrollViewListener scrollListener = null;

    public ScrollViewExt(Context context) {
        super(context);
    }

    public ScrollViewExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);

        if(scrollListener != null) {
            // The bottom is reached when the last child's bottom is no lower than the visible end.
            int diff = getChildAt(getChildCount() - 1).getBottom() - (getHeight() + getScrollY());
            scrollListener.onScrollChanged(this, diff <= 0);
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }
}
