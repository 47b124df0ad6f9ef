package unnamed;

/**
 * Told as a pager scrolls between pages.
 */
public interface PageChangeListener {
    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset);
}
