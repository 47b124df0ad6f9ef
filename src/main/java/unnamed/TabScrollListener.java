/*
 * Keeps a TabLayout's indicator and tab text in step with page scrolling. The layout is held
 * weakly, so the listener does not keep it alive.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabScrollListener implements PageChangeListener {
	public final WeakReference<TabLayout> tabLayoutRef;
	public int previousScrollState;
	public int scrollState;

	public TabScrollListener(TabLayout tabLayout) {
		this.tabLayoutRef = new WeakReference<TabLayout>(tabLayout);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		previousScrollState = scrollState;
		scrollState = state;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset) {
		TabLayout tabLayout = tabLayoutRef.get();
		if (tabLayout != null) {
			// scroll states: 0 = idle, 1 = dragging, 2 = settling
			boolean updateText = scrollState != 2 || previousScrollState == 1;
			boolean updateIndicator = scrollState != 2 || previousScrollState != 0;
			tabLayout.setScrollPosition(position, positionOffset, updateText, updateIndicator);
		}
	}

}
