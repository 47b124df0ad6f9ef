/*
 * Checks that ViewPagerPageCallback kind 0 makes the page reported as selected the pager's current
 * item, and that going idle afterwards does not move it.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerPageCallbackTest {
    @Test
    public void selectedPageBecomesThePagersCurrentItem() {
        ViewPager2 pager = new ViewPager2(Robolectric.setupActivity(Activity.class));
        ViewPagerPageCallback updater = new ViewPagerPageCallback(pager, 0);
        updater.onPageSelected(2);
        assertEquals(2, pager.getCurrentItem());
        // settling with no page to snap to keeps it
        updater.onPageScrollStateChanged(ViewPager2.SCROLL_STATE_IDLE);
        assertEquals(2, pager.getCurrentItem());
    }
}
