/*
 * Passes a bundle to IPSettingsHelpFragmentArgs.fromBundle and returns its result.
 */
package unnamed;

import android.os.Bundle;

public final class ArgsCompanion {
    public IPSettingsHelpFragmentArgs fromBundle(Bundle bundle) {
        return IPSettingsHelpFragmentArgs.fromBundle(bundle);
    }
}
