/*
 * Tests that SensorAlarmService, once started, takes the sensor's latest reading, raises the
 * matching alarm once and stores the alarm state. Both tests select a sensor valid for a day, add
 * a rising reading of 260 taken a minute ago, and start the service. The first checks the episode
 * flags, the recorded reading time, the enqueued job, and that a second start does not reuse the
 * reading. The second checks the stored state rows, then simulates a reboot by clearing static
 * state, recreating the app and broadcasting BOOT_COMPLETED.
 */
package com.torvodor.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.Sensor;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TrendArrow;
import com.torvodor.app.core.App;
import com.torvodor.app.core.alarms.AutoClearanceCheckAlarmReceiver;
import com.torvodor.app.core.alarms.BootCompletedReceiver;
import com.torvodor.app.core.alarms.SignalLossAlarmsUnavailableReceiver;
import com.torvodor.app.database.AlarmsStateEntity;
import com.torvodor.app.database.AppDatabaseImpl;
import com.torvodor.app.types.GlucoseNotificationType;
import com.torvodor.app.types.SAS;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

import unnamed.AlarmController;

@RunWith(RobolectricTestRunner.class)
public class SensorAlarmServiceTest {
    @Test
    public void aReadingFromTheSensorRaisesItsAlarmOnceAtTheServicesStart() {
        Application app = RuntimeEnvironment.getApplication();
        // The static work-queue map is cleared so enqueued jobs land in this test's JobScheduler.
        GlucoseAlarmServiceTest.forgetWorkQueues();
        AlarmController.alarmsState = new AlarmsStateEntity();
        AlarmController controller = (AlarmController) App.dependencyGraph.alarmControllerProvider.get();
        // High alarms are switched on in the static settings so the 260 reading can raise one.
        AlarmController.alarmSettings.highEnabled = true;
        SAS sas = (SAS) App.dependencyGraph.sasProvider.get();
        Object user = "user";
        // The sensor starts now and ends 86,400,000 ms (one day) later, so it is active when the
        // reading is taken.
        sas.selectSensor(new Sensor(user, "3MH0012345", new Date(), new Date(System.currentTimeMillis() + 86_400_000L), false));
        // Kept in a variable so the stored reading time can be compared exactly.
        long taken = System.currentTimeMillis() - 60_000L;
        sas.addCurrentGlucose(new CurrentGlucose<>(1, new DateTime(taken), 260, TrendArrow.RISING));

        Robolectric.buildService(SensorAlarmService.class, new Intent(app, SensorAlarmService.class)).create().startCommand(0, 1);
        // The rising 260 reading starts a high episode and presents the high alarm.
        assertTrue(AlarmController.alarmsState.isHighEpisodeOngoing);
        assertEquals("high", controller.getPresentedAlarmType());
        assertEquals(taken, controller.stateStore.lastReadingTime);
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Job 1005, the id the trampoline also uses, shows the alarm was handed on as queued work.
        assertNotNull(jobs.getPendingJob(1005));

        // The same reading is not handed on again.
        controller.stateStore.clearAlarm(taken);
        // clearAlarm(taken) resets the presented flag first, so a second hand-off of the same
        // reading would set it again.
        Robolectric.buildService(SensorAlarmService.class).create().startCommand(0, 2);
        // The flag staying false shows the second start skipped the reading it had already
        // processed.
        assertFalse(AlarmController.alarmsState.isHighAlarmPresented);
    }

    @Test
    public void theAlarmStateIsStoredOnChangeAndAfterARestartBootRepostsTheUnansweredAlarm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GlucoseAlarmServiceTest.forgetWorkQueues();
        AlarmController.alarmSettings.highEnabled = true;
        SAS sas = (SAS) App.dependencyGraph.sasProvider.get();
        sas.selectSensor(new Sensor("user", "3MH0012345", new Date(), new Date(System.currentTimeMillis() + 86_400_000L), false));
        sas.addCurrentGlucose(new CurrentGlucose<>(1, new DateTime(System.currentTimeMillis() - 60_000L), 260, TrendArrow.RISING));
        // Starting the service changes the alarm state, which is written to the database.
        Robolectric.buildService(SensorAlarmService.class).create().startCommand(0, 1);
        List<AlarmsStateEntity> rows = ((AppDatabaseImpl) App.dependencyGraph.databaseProvider.get()).alarmsStateDao.queryForAll();
        // Exactly one stored row after the first change, with the high alarm marked presented.
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).isHighAlarmPresented);

        // A reboot: the process's state is gone, the app starts afresh, then BOOT_COMPLETED comes.
        AutoClearanceCheckAlarmReceiver.alarmControllers.clear();
        // The receivers keep their controllers in static collections, which a real reboot would
        // empty.
        BootCompletedReceiver.alarmControllers.clear();
        SignalLossAlarmsUnavailableReceiver.alarmControllers.clear();
        AlarmController.alarmsState = new AlarmsStateEntity();
        ((App) app).onCreate();
        // onCreate has just been called again to start the app afresh, as after a reboot.
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Cleared again after the restart so jobs enqueued below go to this JobScheduler.
        GlucoseAlarmServiceTest.forgetWorkQueues();
        // No job yet, so a job found after the broadcast comes from boot handling.
        assertNull(jobs.getPendingJob(1005));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper delivers the broadcast to its receivers.
        shadowOf(Looper.getMainLooper()).idle();
        // Boot handling reposts the unanswered high alarm by enqueueing job 1005.
        assertNotNull(jobs.getPendingJob(1005));

        // The user clears the re-posted alarm.
        ((AlarmController) App.dependencyGraph.alarmControllerProvider.get()).stateStore
                .clearAlarm(GlucoseNotificationType.HIGH_GLUCOSE, AlarmController.currentTime(), true);
        // Clearing through the new controller leaves two rows, with the cleared flag in row 2, so
        // the change went into a new row and not into row 1.
        AppDatabaseImpl database = (AppDatabaseImpl) App.dependencyGraph.databaseProvider.get();
        assertEquals(2, database.alarmsStateDao.countOf());
        assertTrue(database.alarmsStateDao.queryForId(2).isHighAlarmCleared);
    }
}
