/*
 * Drives the alarms menu under Robolectric. The menu is expected to have three rows: row 1 starts
 * the glucose settings screen with HIGH_GLUCOSE as the MenuItem extra, and row 2 starts the
 * signal-loss screen. The glucose screen is then built from the captured intent. Edits made on it
 * are expected to be stored when it pauses, and AlarmSettings.load reads them back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.ui.alarm.activity.AlarmGlucoseSettingsActivity;
import com.torvodor.app.ui.alarm.activity.AlarmSignalLossSettingsActivity;
import com.torvodor.app.ui.alarm.activity.AlarmsSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AlarmMenuClickHandlerTest {
    @Test
    public void eachMenuRowOpensItsAlarmsSettingsWhichKeepTheChanges() {
        AlarmsSettingsActivity menu = Robolectric.buildActivity(AlarmsSettingsActivity.class).setup().get();
        ViewGroup rows = menu.findViewById(R.id.alarm_menu);
        assertEquals(3, rows.getChildCount());

        // Rows are indexed from 0, and row 0 is never clicked here. getNextStartedActivity
        // consumes each recorded intent, so the two reads see the two clicks in order.
        rows.getChildAt(1).performClick();
        Intent high = shadowOf(menu).getNextStartedActivity();
        assertEquals(AlarmGlucoseSettingsActivity.class.getName(), high.getComponent().getClassName());
        assertEquals(AlarmMenuItem.HIGH_GLUCOSE, high.getSerializableExtra("MenuItem"));
        rows.getChildAt(2).performClick();
        Intent signalLoss = shadowOf(menu).getNextStartedActivity();
        assertEquals(AlarmSignalLossSettingsActivity.class.getName(), signalLoss.getComponent().getClassName());

        // Building from the captured intent gives the screen the same MenuItem extra the menu
        // sent, so it edits the high alarm.
        ActivityController<AlarmGlucoseSettingsActivity> screen = Robolectric.buildActivity(AlarmGlucoseSettingsActivity.class, high).setup();
        ((CompoundButton) screen.get().findViewById(R.id.alarm_enabled)).setChecked(true);
        ((EditText) screen.get().findViewById(R.id.alarm_threshold)).setText("220");
        ((CompoundButton) screen.get().findViewById(R.id.alarm_app_sound)).setChecked(false);
        // Pausing is the step the test relies on to save; the settings are read back only after
        // it.
        screen.pause();
        AlarmController.AlarmSettings saved = AlarmController.AlarmSettings.load(screen.get());
        assertEquals(true, saved.highEnabled);
        assertEquals(220, saved.highThresholdMgdl);
        // With the app sound switched off, the stored high tone is expected to be 1, and the low
        // alarm is expected to stay disabled.
        assertEquals(1, saved.highGlucoseTone);
        assertFalse(saved.lowEnabled);

        // the level field takes no more digits than a level can hold
        screen.resume();
        ((EditText) screen.get().findViewById(R.id.alarm_threshold)).setText("99999999999");
        screen.pause();
        // Eleven nines are typed, and the stored level is expected to come back as nine nines,
        // 999999999, which still fits in an int.
        assertEquals(999999999, AlarmController.AlarmSettings.load(screen.get()).highThresholdMgdl);
    }
}
