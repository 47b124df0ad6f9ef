/*
 * Exercises ActionDispatcher, which is built with a numeric code and a target object and does its
 * work when run. Apart from the licence check, each test makes a target, runs the dispatcher with
 * one code and checks the effect on that target. Targets include an activity, an alarm controller,
 * a BLE connector, a pen-manager holder, a reminder scheduler, a content holder, a task queue and
 * a toggle. The main looper is idled where the work is posted to it. Any AlarmController a test
 * creates is removed from three receivers' static lists afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.freestylelibre.app.ar.R;
import com.pelbera.digitalhealth.novopen.sdk.SdkModel;
import com.torvodor.app.core.App;
import com.torvodor.app.ui.apptour.AppTourActivity;
import com.torvodor.app.ui.common.LicenseCheckActivity;
import com.torvodor.app.ui.common.ProgressDialogHolder;
import com.torvodor.app.ui.help.ApplicationLogActivity;
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionDispatcherTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private AlarmController controller;

    @After
    public void forgetController() {
        // Removes the controller from the static alarmControllers lists of the three alarm
        // receivers, so one test's controller does not remain there for later tests.
        if (controller != null) {
            com.torvodor.app.core.alarms.AutoClearanceCheckAlarmReceiver.alarmControllers.remove(controller);
            com.torvodor.app.core.alarms.BootCompletedReceiver.alarmControllers.remove(controller);
            com.torvodor.app.core.alarms.SignalLossAlarmsUnavailableReceiver.alarmControllers.remove(controller);
        }
    }

    private AlarmController alarmController() {
        controller = new AlarmController(context, (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        return controller;
    }

    @Test
    public void licenceCheckIsRefusedWithTheInvalidLicenceDialog() {
        // Passed to the check as the pending intent; the test expects it never to be started.
        Intent next = new Intent(context, AppTourActivity.class);
        LicenseCheckActivity activity = Robolectric.buildActivity(LicenseCheckActivity.class,
                new Intent(context, LicenseCheckActivity.class).putExtra(LicenseCheckActivity.EXTRA_PENDING_INTENT, next)).setup().get();
        // Runs posted main-thread work, so the dialog is up before it is inspected.
        ShadowLooper.idleMainLooper();

        assertFalse(activity.licensed);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.error_license_title), ((TextView) dialog.findViewById(R.id.ll_alertDialog_title)).getText().toString());
        assertEquals(context.getString(R.string.error_license_message), ((TextView) dialog.findViewById(R.id.ll_alertDialog_message)).getText().toString());
        // the pending screen is never started, and OK leads to the date settings
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.stateHolder.get());
        dialog.findViewById(R.id.ll_alertDialog_accept).performClick();
        assertFalse(dialog.isShowing());
        // Accepting closes the dialog and starts the system date settings screen.
        assertEquals("android.settings.DATE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void progressDialogsShowThePenReadProgress() {
        ProgressDialogHolder holder = Robolectric.buildActivity(ProgressDialogHolder.class).setup().get();
        new ActionDispatcher(6, holder).run();
        // This holder's dialog appears only after the looper runs, whereas the pen list below
        // shows its dialog during run itself.
        ShadowLooper.idleMainLooper();
        assertTrue(holder.progressDialog.isShowing());
        assertEquals(context.getString(R.string.novo_insulinPenScan_progress),
                ((TextView) holder.progressDialog.findViewById(R.id.ll_alertDialog_progress_message)).getText().toString());

        InsulinPenListActivity penList = Robolectric.buildActivity(InsulinPenListActivity.class).setup().get();
        new ActionDispatcher(16, penList).run();
        assertTrue(penList.progressDialog.isShowing());
    }

    @Test
    public void applicationLogScrollsToItsEnd() {
        ApplicationLogActivity activity = Robolectric.buildActivity(ApplicationLogActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.applicationLog_text)).setHeight(5000);
        activity.logView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.logView.layout(0, 0, 400, 800);
        new ActionDispatcher(4, activity).run();
        assertEquals(800, activity.logView.getScrollY());
    }

    @Test
    public void alarmListenersAreCalled() {
        AlarmController alarms = alarmController();
        List<String> calls = new ArrayList<>();
        alarms.listeners.add(() -> calls.add("first"));
        alarms.listeners.add(() -> calls.add("second"));
        // The listeners are expected to be called in the order they were added.
        new ActionDispatcher(1, alarms).run();
        assertEquals(List.of("first", "second"), calls);
    }

    @Test
    public void bleConnectAttemptOnlyWhenReadyAndMarksTheWatchdog() {
        AlarmController alarms = alarmController();
        BleConnector connector = new BleConnector(alarms);
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // A fixed hardware address gives the connector a device to connect to.
        connector.device = adapter.getRemoteDevice("00:11:22:33:44:55");
        WatchdogRegistry watchdogs = ((App) context).watchdogRegistry;
        // Cleared so that any mark seen afterwards can only come from this test's runs.
        watchdogs.lastMark = null;

        // not initialized yet: no attempt
        new ActionDispatcher(7, connector).run();
        assertNull(connector.gatt);
        assertNull(watchdogs.lastMark);

        // After initialize, and with BLE connecting allowed by the alarm controller, the same code
        // opens a GATT connection and marks the watchdog with startConnection, leaving it not
        // running.
        connector.initialize();
        alarms.setBleConnectAllowed(true);
        new ActionDispatcher(7, connector).run();
        assertNotNull(connector.gatt);
        assertEquals("startConnection", watchdogs.lastMark);
        assertFalse(watchdogs.running);
    }

    @Test
    public void penManagerStateIsSetBackToIdle() {
        PenManagerHolder holder = new PenManagerHolder();
        List<com.pelbera.digitalhealth.novopen.sdk.NovoPen> devices = new ArrayList<>();
        // A working, busy state with NFC listening and a last action set, so the test can tell
        // which fields code 26 changes.
        holder.update(new PenManagerState(null, null, devices, SdkModel.ManagerState.WORKING, true, SdkModel.NfcState.LISTENING, SdkModel.Action.LOADING_REGISTERED_NOVO_PENS));
        new ActionDispatcher(26, holder).run();
        PenManagerState state = holder.getState();
        assertEquals(SdkModel.ManagerState.IDLE, state.getManagerState());
        assertTrue(state.getBusy());
        assertEquals(SdkModel.NfcState.LISTENING, state.getNfcState());
        assertEquals(SdkModel.Action.LOADING_REGISTERED_NOVO_PENS, state.getLastAction());
        // Only the manager state moves to IDLE; busy, NFC state and last action stay, and the
        // devices list comes back as a different instance.
        assertNotSame(devices, state.getDevices());
    }

    @Test
    public void reminderQueueIsWrittenWithASeparatorAfterEachEntry() {
        SharedPreferences prefs = context.getSharedPreferences("queue_test", Context.MODE_PRIVATE);
        ArrayDeque<String> queue = new ArrayDeque<>(List.of("a", "b"));
        // Writes under the key pending with a comma as separator, starting from the queue a then
        // b.
        ReminderScheduler scheduler = new ReminderScheduler(prefs, "pending", ",", queue, null, 0);
        new ActionDispatcher(27, scheduler).run();
        // Every entry, the last one included, is followed by the separator, giving a,b, rather
        // than a,b.
        assertEquals("a,b,", prefs.getString("pending", null));
    }

    @Test
    public void contentChangeIsToldFromAFragmentOrAContext() {
        Uri uri = Uri.parse("content://com.freestylelibre.app.ar.test/notes");
        List<Uri> changes = new ArrayList<>();
        // The observer runs on a main-looper handler, so the change only arrives once the looper
        // is idled.
        context.getContentResolver().registerContentObserver(uri, false, new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri changed) {
                changes.add(changed);
            }
        });
        new ActionDispatcher(28, new ContextHolder(context, uri)).run();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(uri), changes);
    }

    @Test
    public void queuedTasksRunAndAPendingOneIsCancelled() {
        TaskQueue queue = new TaskQueue();
        QueuedDelayedTask pending = new QueuedDelayedTask();
        // A queue with a pending task and something scheduled, as if work were in flight.
        queue.pendingTask = pending;
        queue.scheduled = "running";
        new ActionDispatcher(5, queue).run();
        // Code 5 cancels the pending task through its state and clears scheduled.
        assertTrue(((TaskState) pending.state).cancelled);
        assertNull(queue.scheduled);

        List<String> ran = new ArrayList<>();
        // Code 24 runs the owner's work exactly once.
        new ActionDispatcher(24, new OwnerHolder(new TaskOwner(queue, () -> ran.add("work")))).run();
        assertEquals(List.of("work"), ran);
    }

    @Test
    public void oneShotToggleTurnsOffAndOthersStay() {
        ToggleState oneShot = new ToggleState();
        oneShot.on = true;
        oneShot.oneShot = true;
        // Code 13 turns a one-shot toggle off but leaves an ordinary toggle on.
        new ActionDispatcher(13, oneShot).run();
        assertFalse(oneShot.on);

        ToggleState steady = new ToggleState();
        steady.on = true;
        new ActionDispatcher(13, steady).run();
        assertTrue(steady.on);
    }
}
