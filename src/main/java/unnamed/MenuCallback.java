package unnamed;

import android.view.MenuItem;

/** Hears a menu's item selections and mode changes. */
public interface MenuCallback {
    boolean onNavItemSelected(MenuModel menu, MenuItem item);

    void onMenuModeChange(MenuModel menu);
}
