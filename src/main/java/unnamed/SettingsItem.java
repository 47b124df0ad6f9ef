package unnamed;

import android.content.Context;

/** A row of the settings list: its title, the value shown, the screen it opens, and whether it can be used. */
public interface SettingsItem {
    int getTitle();

    String getUnitLabel(Context context);

    Class getFragmentClass();

    boolean isEnabled();
}
