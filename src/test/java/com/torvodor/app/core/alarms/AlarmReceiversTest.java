/*
 * Drives a real alarm controller with glucose readings and delivers intents to the auto-clearance,
 * boot-completed and signal-loss-unavailable receivers, checking the shared alarm state they
 * change. The receivers reach controllers through static lists that a new controller joins. The
 * tests therefore clear those lists around each run and build a fresh controller on new alarm
 * state, with Bluetooth on and low, high and signal-loss alarms enabled. A listener counts how
 * often the controller reports a change.
 */
package com.torvodor.app.core.alarms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TrendArrow;
import com.torvodor.app.core.App;
import com.torvodor.app.database.AlarmsStateEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AlarmController;
import unnamed.AlarmStateStore;
import unnamed.GlucoseInfo;
import unnamed.SensorGlucose;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiversTest {
    private Application app;
    private AlarmController controller;
    /**
     * Incremented by the listener added in setUp and compared against exact counts.
     */
    private int changes;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clears controllers left in the static lists, so each receiver reaches only the one built
        // below.
        tearDown();
        // A fresh state object is set before the controller is built, so no episode or presented
        // alarm carries over.
        AlarmController.alarmsState = new AlarmsStateEntity();
        AlarmController.sharedState.bluetoothOn = true;
        controller = new AlarmController(app, (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        AlarmController.alarmSettings.lowEnabled = true;
        AlarmController.alarmSettings.highEnabled = true;
        AlarmController.alarmSettings.signalLossEnabled = true;
        // The listener is added after construction, so the count covers only what happens in the
        // test body.
        controller.listeners.add(() -> changes++);
    }

    @After
    public void tearDown() {
        AutoClearanceCheckAlarmReceiver.alarmControllers.clear();
        BootCompletedReceiver.alarmControllers.clear();
        SignalLossAlarmsUnavailableReceiver.alarmControllers.clear();
    }

    private void reading(double mgdl) {
        // Every reading has a stable trend; only the value in mg/dL changes between calls.
        controller.onGlucose(new GlucoseInfo(new SensorGlucose(mgdl), TrendArrow.STABLE, 0));
    }

    @Test
    public void autoClearanceClearsThePresentedAlarmOnTheRegisteredController() {
        assertTrue(AutoClearanceCheckAlarmReceiver.alarmControllers.contains(controller));
        reading(300);
        assertEquals("high", controller.getPresentedAlarmType());
        // Presenting set the auto-clearance check.
        assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());

        // The receiver gets no controller argument; it finds this one through its static list.
        new AutoClearanceCheckAlarmReceiver().onReceive(app, new Intent("com.freestylelibre.app.ar.action.AUTO_CLEARANCE_CHECK"));

        assertTrue(AlarmController.alarmsState.isHighAlarmCleared);
        assertFalse(AlarmController.alarmsState.isHighAlarmPresented);
        assertNull(controller.getPresentedAlarmType());
        // Clearing also resets the presented time and the last alarm time to 0.
        assertEquals(0, controller.presentedTime.get());
        assertEquals(0, controller.getLastAlarmTime());
        assertTrue(AlarmController.alarmsState.isAlarmStateUpdated);
    }

    @Test
    public void bootRefreshPresentsSignalLossOnceNoReadingCameInTime() {
        reading(120);
        // Kept so the last reading time can be moved back below.
        AlarmStateStore store = controller.stateStore;
        // Right after a reading, a boot refresh finds no gap and starts no signal-loss episode.
        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertFalse(AlarmController.alarmsState.isSignalLossEpisodeOngoing);

        // Puts the last reading a full signal-loss interval back, which is enough for the next
        // refresh to start the episode.
        store.lastReadingTime = AlarmController.currentTime() - AlarmStateStore.SIGNAL_LOSS_AFTER_MS;
        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(AlarmController.alarmsState.isSignalLossEpisodeOngoing);
        assertEquals("signal_loss", controller.getPresentedAlarmType());

        // The next reading ends the signal-loss episode.
        reading(120);
        assertFalse(AlarmController.alarmsState.isSignalLossEpisodeOngoing);
        assertTrue(AlarmController.alarmsState.isSignalLossAlarmCleared);
    }

    @Test
    public void signalLossUnavailableActsOnlyOnItsActionAndWhileBluetoothIsOff() {
        SignalLossAlarmsUnavailableReceiver receiver = new SignalLossAlarmsUnavailableReceiver();
        AlarmController.sharedState.bluetoothOn = false;
        // The wrong action does nothing even with Bluetooth off: no notice and no listener call.
        receiver.onReceive(app, new Intent("other").putExtra("source", "test"));
        assertFalse(controller.stateStore.unavailableShown);
        assertEquals(0, changes);

        // Built with the receiver's own factory, so the action matches what onReceive acts on.
        receiver.onReceive(app, SignalLossAlarmsUnavailableReceiver.createUnavailableIntent(app, "test"));
        assertTrue(controller.stateStore.unavailableShown);
        assertEquals(1, changes);

        // Bluetooth back on: the rescheduling takes the alarms-unavailable notice away.
        AlarmController.sharedState.bluetoothOn = true;
        // Rescheduling is called directly here, and with Bluetooth on it hides the notice.
        controller.stateStore.rescheduleAlarms(AlarmController.currentTime());
        assertFalse(controller.stateStore.unavailableShown);
    }

    @Test
    public void readingsStartAndEndTheGlucoseEpisodes() {
        reading(50);
        assertTrue(AlarmController.alarmsState.isFixLowEpisodeOngoing);
        assertEquals("fix_low", controller.getPresentedAlarmType());
        // 50 started the fix-low episode; 60 ends it while a low episode goes on, so the two
        // levels are tracked separately.
        reading(60);
        assertFalse(AlarmController.alarmsState.isFixLowEpisodeOngoing);
        assertTrue(AlarmController.alarmsState.isLowEpisodeOngoing);
        // Kept to show that the next low reading does not present the alarm again.
        long presented = controller.presentedTime.get();
        // A reading in the same episode presents nothing again.
        reading(62);
        assertEquals(presented, controller.presentedTime.get());

        // With high alarms off, 300 ends the low episode without starting a high one, so nothing
        // is presented.
        AlarmController.alarmSettings.highEnabled = false;
        reading(300);
        assertFalse(AlarmController.alarmsState.isLowEpisodeOngoing);
        assertFalse(AlarmController.alarmsState.isHighEpisodeOngoing);
        assertNull(controller.getPresentedAlarmType());
    }
}
