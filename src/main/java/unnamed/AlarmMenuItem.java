/*
 * Each constant carries a string resource id, which getTitle resolves through the Context passed
 * on each call, so the text comes from that context's resources.
 */
package unnamed;

import android.content.Context;

import com.freestylelibre.app.ar.R;

/** The alarms in the alarm settings menu. */
public enum AlarmMenuItem {
    LOW_GLUCOSE(R.string.alarm_low_glucose),
    HIGH_GLUCOSE(R.string.alarm_high_glucose),
    SIGNAL_LOSS(R.string.alarm_signal_loss);

    private final int titleRes;

    AlarmMenuItem(int titleRes) {
        this.titleRes = titleRes;
    }

    public String getTitle(Context context) {
        return context.getString(titleRes);
    }
}
