package unnamed;

import android.content.Intent;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.ui.alarm.activity.AlarmGlucoseSettingsActivity;
import com.torvodor.app.ui.alarm.activity.AlarmSignalLossSettingsActivity;
import com.torvodor.app.ui.alarm.activity.AlarmsSettingsActivity;

public final class AlarmMenuClickHandler implements Function1Adapter {
    public final AlarmsSettingsActivity activity;
    public AlarmMenuClickHandler(AlarmsSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        AlarmMenuItem item = (AlarmMenuItem)value;
        AlarmsSettingsActivity activity = this.activity;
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
        ActivityLauncher.startActivityWithLog(intent, activity, 1);
        return UnitResult.VALUE;
    }
}
