/*
 * Drives a navigation host through commands from a command holder, and checks with Robolectric's
 * shadow activity what each command does to the hosting activity: it may start another activity
 * with extras and flags, pop or finish, or return a result. Each test has its own set-up activity.
 * The run helper attaches a new host to the holder on that activity and then emits a command, so
 * every check follows straight after the emit.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.jvm.internal.Reflection;

@RunWith(RobolectricTestRunner.class)
public class NavigationCommandObserverTest {
    /**
     * Built and set up for each test instance, so every test starts with a live activity that is
     * not finishing.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final CommandHolder viewModel = new CommandHolder();

    private void run(NavigationCommand command) {
        // The second argument is null, so every command here runs with no nav controller. Each
        // call to run makes a new host and observes the same holder again.
        new NavigationHost(activity, null, activity.getSupportFragmentManager()).observe(activity, viewModel);
        viewModel.emit(command);
    }

    @Test
    public void startActivityCommandStartsWithExtrasAndFlagsThenFinishes() {
        Bundle extras = new Bundle();
        extras.putString("key", "value");
        // The final true asks for the calling activity to finish after the start, which the
        // isFinishing check below confirms.
        run(new StartActivityCommand(Reflection.getOrCreateKotlinClass(Activity.class), extras, Intent.FLAG_ACTIVITY_CLEAR_TOP, true));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("value", started.getStringExtra("key"));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertTrue(activity.isFinishing());
        // a handled command is cleared so that it does not run again
        assertNull(viewModel.command.getValue());
    }

    @Test
    public void popOnAnEmptyBackStackFinishesOnlyWhenAsked() {
        // With nothing on the fragment back stack, the third flag decides the outcome: false
        // leaves the activity running and true finishes it.
        run(new PopBackStackCommand(null, false, false));
        assertFalse(activity.isFinishing());
        run(new PopBackStackCommand(null, false, true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishActivityCommandSetsTheResultWhenACodeIsGiven() {
        Bundle data = new Bundle();
        data.putInt("n", 3);
        run(new FinishActivityCommand(Activity.RESULT_OK, data));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("n", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backPressedAndFragmentCommandsWithoutNavController() {
        // Without a nav controller, a fragment command leaves the activity open, while a back
        // press finishes it.
        run(new StartFragmentCommand(1, null));
        assertFalse(activity.isFinishing());
        run(new BackPressedCommand());
        assertTrue(activity.isFinishing());
    }
}
