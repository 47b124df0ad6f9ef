package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * kind selects the behaviour. With 0 both callbacks act; with any other value only page
 * selection clears focus.
 */
public final class ViewPagerPageCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final ViewPager2 pager;

    public ViewPagerPageCallback(ViewPager2 pager, int kind) {
        this.kind = kind;
        this.pager = pager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch(this.kind) {
            case 0:
                // Nothing happens for other states or other kinds.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    LibraryMembers.call(this.pager, "updateCurrentItem");
                    break;
                }
        }

    }

    @Override
    public final void onPageSelected(int position) {
        switch(this.kind) {
            case 0:
                ViewPager2 selectedPager = this.pager;
                // Acts only when position differs from mCurrentItem, so selecting the same page
                // again does nothing.
                if ((int) LibraryMembers.get(selectedPager, "mCurrentItem") != position) {
                    LibraryMembers.set(selectedPager, "mCurrentItem", position);
                    LibraryMembers.call(LibraryMembers.get(selectedPager, "mAccessibilityProvider"), "onSetNewCurrentItem");
                }
                break;
            default:
                ViewPager2 focusedPager = this.pager;
                focusedPager.clearFocus();
                // If focus is still inside the pager after clearing, focus is requested on
                // mRecyclerView, going forward.
                if (focusedPager.hasFocus()) {
                    LibraryMembers.<View>get(focusedPager, "mRecyclerView").requestFocus(View.FOCUS_FORWARD);
                }
        }

    }
}
