package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;

/**
 * A screen with the side navigation menu: its icons are refreshed when a connected app reports
 * (MultiReceiver kind 5, ActionDispatcher kind 19).
 */
public class NavigationHolder extends AppCompatActivity {
    public NavigationView navigationView;

    public void refreshMenuIcons() {
        invalidateOptionsMenu();
    }
}
