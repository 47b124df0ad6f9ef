package unnamed;

import androidx.viewpager2.widget.ViewPager2;

/**
 * scrollStateKind selects the behaviour. With 0 both callbacks act; with any other value only page
 * selection clears focus.
 */
public final class ViewPagerPageCallback extends PageChangeCallback {
    public final int scrollStateKind;
    public final ViewPager2 pager;

    public ViewPagerPageCallback(ViewPager2 pager, int scrollStateKind) {
        this.scrollStateKind = scrollStateKind;
        this.pager = pager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch(this.scrollStateKind) {
            case 0:
                // State 0 is ViewPager2.SCROLL_STATE_IDLE. Nothing happens for other states or
                // other kinds.
                if (state == 0) {
                    this.pager.e();
                    break;
                }
        }

    }

    @Override
    public final void onPageSelected(int position) {
        switch(this.scrollStateKind) {
            case 0:
                ViewPager2 selectedPager = this.pager;
                // Acts only when position differs from d, so selecting the same page again does
                // nothing.
                if (selectedPager.d != position) {
                    selectedPager.d = position;
                    selectedPager.t.o();
                }
                break;
            default:
                ViewPager2 focusedPager = this.pager;
                focusedPager.clearFocus();
                // If focus is still inside the pager after clearing, focus is requested on j with
                // direction 2 (View.FOCUS_FORWARD).
                if (focusedPager.hasFocus()) {
                    focusedPager.j.requestFocus(2);
                }
        }

    }
}
