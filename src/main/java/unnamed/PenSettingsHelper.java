package unnamed;

import android.content.Context;

/** The pen settings screen's helper, for the context it was made in (null when detached). */
public final class PenSettingsHelper {
    public static final PenSettingsHelperCompanion Companion = new PenSettingsHelperCompanion();
    public final Context context;

    public PenSettingsHelper(Context context) {
        this.context = context;
    }
}
