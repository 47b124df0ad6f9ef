/*
 * Opens the settings screen for a tapped alarm menu item and records a matching analytics event.
 * The item's displayed title is compared with the localized low and high glucose strings. Both of
 * those open the glucose settings screen, and any other title opens the signal-loss screen. The
 * item travels in the "MenuItem" extra, and Unit is returned to satisfy Function1.
 */
package unnamed;

import android.content.Intent;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.ui.alarm.activity.AlarmGlucoseSettingsActivity;
import com.torvodor.app.ui.alarm.activity.AlarmSignalLossSettingsActivity;
import com.torvodor.app.ui.alarm.activity.AlarmsSettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AlarmMenuClickHandler implements Function1<Object, Object> {
    public final AlarmsSettingsActivity activity;
    public AlarmMenuClickHandler(AlarmsSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        AlarmMenuItem item = (AlarmMenuItem)value;
        AlarmsSettingsActivity activity = this.activity;
        // Matching uses the localized title, so the titles must equal those strings exactly; any
        // other title falls through to signal loss.
        String title = item.getTitle(activity);
        Intent intent;
        if(title.equals(activity.getString(R.string.alarm_low_glucose))) {
            intent = new Intent(activity, AlarmGlucoseSettingsActivity.class).putExtra("MenuItem", item);
            activity.eventTracker.createEvent("didPress_lowGlucoseAlarm");
        }
        else if(title.equals(activity.getString(R.string.alarm_high_glucose))) {
            intent = new Intent(activity, AlarmGlucoseSettingsActivity.class).putExtra("MenuItem", item);
            activity.eventTracker.createEvent("didPress_highGlucoseAlarm");
        }
        else {
            intent = new Intent(activity, AlarmSignalLossSettingsActivity.class).putExtra("MenuItem", item);
            activity.eventTracker.createEvent("didPress_signalLossAlarm");
        }
        ActivityIntentLogger.startActivityWithLog(intent, activity, 1);
        return Unit.INSTANCE;
    }
}
