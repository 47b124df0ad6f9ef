/*
 * Walks the do-not-disturb tutorial screen: the allow button opens a permissions dialog whose
 * accept row starts the system's notification-policy access settings, and the back button finishes
 * the activity. The main looper is idled after each click because the dialog and the started
 * intent only appear once posted work has run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.provider.Settings;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.ui.help.DoNotDisturbTutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DoNotDisturbTutorialListenerTest {
    @Test
    public void allowAsksForDoNotDisturbAccessAndBackLeaves() {
        DoNotDisturbTutorialActivity activity = Robolectric.buildActivity(DoNotDisturbTutorialActivity.class).setup().get();
        activity.findViewById(R.id.dnd_allow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.permissionsDialog);
        // The latest shown dialog is the one the allow button opened; its accept row is a custom
        // view found by id.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_alertDialog_accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns the intent Robolectric recorded instead of opening the
        // settings screen.
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        activity.findViewById(R.id.dnd_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
