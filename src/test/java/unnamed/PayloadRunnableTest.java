/*
 * Tests PayloadRunnable, whose first constructor argument picks an action and whose other two are
 * what that action works on. The cases cover hiding a bottom sheet and broadcasting an update,
 * showing a tutorial message and jumping a help page to an anchor. They also cover updating held
 * pen manager state, releasing a task guard after a failure and completing a future holder.
 * Results are observed through Robolectric shadows, the idled main looper and the holders' state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.pelbera.digitalhealth.novopen.sdk.SdkModel;
import com.torvodor.app.ui.help.DoNotDisturbTutorialActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayloadRunnableTest {

    @Test
    public void hidingTheBottomSheetTellsItsListenersOnlyWithAContext() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> received = new ArrayList<>();
        // Registered through ReminderScheduler's instance for the update_bottom_sheet action, so
        // any such broadcast is added to received.
        ReminderScheduler.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent.getAction());
            }
        }, new IntentFilter("update_bottom_sheet"));
        BottomSheetHolder sheet = new BottomSheetHolder();
        sheet.view = new View(context);
        // Action 4 with a null context hides the view but broadcasts nothing. The looper is idled
        // so that any queued delivery would already have arrived.
        new PayloadRunnable(4, sheet, null).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, sheet.view.getVisibility());
        assertTrue(received.isEmpty());
        // With a context, the same action also sends one update broadcast.
        new PayloadRunnable(4, sheet, context).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }

    @Test
    public void theDoNotDisturbTutorialShowsItsMessage() {
        DoNotDisturbTutorialActivity activity = Robolectric.buildActivity(DoNotDisturbTutorialActivity.class).setup().get();
        // Action 11 sets the activity's message text.
        new PayloadRunnable(11, activity, "Allow alarms").run();
        assertEquals("Allow alarms", activity.messageView.getText().toString());
    }

    @Test
    public void theHelpPageJumpsToTheAnchor() {
        WebView page = new WebView(RuntimeEnvironment.getApplication());
        // Action 25 loads a javascript: URL that looks up the element with the given id.
        new PayloadRunnable(25, page, "pen-setup").run();
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url.startsWith("javascript:"));
        assertTrue(url.contains("document.getElementById('pen-setup')"));
    }

    @Test
    public void aPenSdkActionMarksTheManagerWorkingAndKeepsTheRest() {
        PenManagerHolder holder = new PenManagerHolder();
        List<com.pelbera.digitalhealth.novopen.sdk.NovoPen> pens = new ArrayList<>();
        // Starts from IDLE with busy true and the first NFC state, so the checks can show that
        // only the manager state and the last action change.
        holder.update(new PenManagerState(null, null, pens, SdkModel.ManagerState.IDLE, true, SdkModel.NfcState.values()[0], null));
        new PayloadRunnable(20, holder, SdkModel.Action.REGISTERED_NOVO_PEN_UPDATED).run();
        PenManagerState state = holder.getState();
        assertEquals(SdkModel.ManagerState.WORKING, state.getManagerState());
        assertEquals(SdkModel.Action.REGISTERED_NOVO_PEN_UPDATED, state.getLastAction());
        assertTrue(state.getBusy());
        assertEquals(SdkModel.NfcState.values()[0], state.getNfcState());
    }

    @Test
    public void onlyANewNfcStateIsPublished() {
        PenManagerHolder holder = new PenManagerHolder();
        SdkModel.NfcState first = SdkModel.NfcState.values()[0];
        // Action 23 records NFC_STATE_CHANGED with the new state. A second run with the same state
        // leaves the very same state object in the holder.
        new PayloadRunnable(23, holder, first).run();
        PenManagerState changed = holder.getState();
        assertEquals(SdkModel.Action.NFC_STATE_CHANGED, changed.getLastAction());
        assertEquals(first, changed.getNfcState());
        new PayloadRunnable(23, holder, first).run();
        assertSame(changed, holder.getState());
    }

    @Test
    public void theGuardIsReleasedWhenTheTaskFails() {
        TaskGuard guard = new TaskGuard();
        // The guard is taken before the run. Action 1 must release it even though the task throws,
        // so a second tryAcquire succeeds.
        assertTrue(guard.tryAcquire());
        try {
            new PayloadRunnable(1, guard, (Runnable) () -> {
                throw new IllegalStateException("task failed");
            }).run();
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(guard.tryAcquire());
        }
    }

    @Test
    public void aFutureKeepsANullResultAndItsFirstOutcome() throws Exception {
        FutureHolder future = new FutureHolder();
        // Action 9 runs the callable into the holder. A null result is stored as the NULL_RESULT
        // marker, yet await still returns null.
        new PayloadRunnable(9, (java.util.concurrent.Callable) () -> null, future).run();
        assertSame(ResultUpdater.NULL_RESULT, future.result.value);
        assertNull(future.result.await());
        // A later run does not replace the first outcome.
        new PayloadRunnable(9, (java.util.concurrent.Callable) () -> "late", future).run();
        assertNull(future.result.await());

        FutureHolder failing = new FutureHolder();
        // A thrown exception is kept as a Failure wrapping it, and await returns that Failure.
        new PayloadRunnable(9, (java.util.concurrent.Callable) () -> {
            throw new java.io.IOException("offline");
        }, failing).run();
        assertEquals("offline", ((FutureHolder.Failure) failing.result.await()).error.getMessage());
    }
}
