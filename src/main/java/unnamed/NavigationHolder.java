package unnamed;

import com.google.android.material.navigation.NavigationView;
import com.torvodor.app.ui.common.ProgressDialogHolder;

/**
 * A screen with the side navigation menu: its icons are refreshed when a connected app reports
 * (MultiReceiver kind 5, ActionDispatcher kind 19).
 */
public class NavigationHolder extends ProgressDialogHolder {
    public NavigationView navigationView;

    public void refreshMenuIcons() {
        invalidateOptionsMenu();
    }
}
