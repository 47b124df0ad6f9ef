/*
 * Drives the upload jobs end to end against a local BackendServer stub. Each test schedules a job,
 * checks that WorkManager queued it under its unique name, then runs the worker directly and
 * checks both the requests the stub recorded and the state left in the database or preferences.
 * Setup points the API endpoint of the country config at the stub and stores a user token so
 * requests carry a bearer header. Data upload is covered for its marks, a forced upload and a
 * failure; the sign-out and active-sensor reports are covered for running only once.
 */
package com.torvodor.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.google.gson.JsonObject;
import com.torvodor.app.core.App;
import com.torvodor.app.database.AppDatabaseImpl;
import com.torvodor.app.database.DatabaseWriteTask;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.UploadDataSentEntity;
import com.torvodor.app.types.FoodType;
import com.torvodor.app.types.SAS;

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.HistoricGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.Sensor;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TrendArrow;
import com.torvodor.app.insulinpens.models.PenInfo;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.joda.time.DateTime;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.ApiService;
import unnamed.ConfigKey;
import unnamed.AppPreferences;
import unnamed.PenType;
import unnamed.PenUpdateCoroutine;
import unnamed.SessionPrefs;
import unnamed.PenRepository;

@RunWith(RobolectricTestRunner.class)
public class UploadJobsTest {
    private BackendServer server;
    private Context context;

    @Before
    public void signedInAgainstTheServer() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl() then gives the real address. The
        // stub answers from files under stubs/backend/files.
        server = BackendServer.start(0, new File("stubs/backend/files"));
        context = RuntimeEnvironment.getApplication();
        // what the manifest's androidx.startup provider does on a device (Robolectric starts no
        // providers), after the previous test's WorkManager is let go
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(context, new Configuration.Builder().build());
        // The endpoint is written into the raw config JSON and the config is parsed again, so the
        // app's API calls go to the stub.
        App.countryConfig.jsonObject.put(ConfigKey.ApiEndpoint.name(), server.baseUrl());
        App.countryConfig.parse(App.countryConfig.jsonObject);
        // commit writes synchronously, unlike apply, so the token is stored before any job reads
        // it.
        AppPreferences.getPreferences(context, true).edit().putString(SessionPrefs.KEY_USER_TOKEN, "token-1").commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Checks that the job was queued under its unique name, then runs it as WorkManager would
     * (Robolectric runs no job service, and the network constraint waits for a device).
     */
    private ListenableWorker.Result runQueued(String workName, Class<? extends ListenableWorker> job) throws Exception {
        // The first WorkInfo is the one queued by schedule. It must still be ENQUEUED, since
        // nothing here lets WorkManager run it.
        List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork(workName).get();
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
        Executor executor = Executors.newSingleThreadExecutor();
        // The parameters reuse the queued work's id, with empty input data, no tags and run
        // attempt 0.
        WorkerParameters parameters = new WorkerParameters(infos.get(0).getId(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, executor, new WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        ListenableWorker worker = WorkerFactory.getDefaultWorkerFactory()
                .createWorkerWithDefaultFallback(context, job.getName(), parameters);
        // startWork returns a future, and the 30 second limit keeps a hanging job from blocking
        // the whole run.
        return worker.startWork().get(30, TimeUnit.SECONDS);
    }

    private static NoteEntity meal(AppDatabaseImpl db, double carbs) throws Exception {
        NoteEntity note = new NoteEntity();
        // A fixed timestamp and zone keep the uploaded note predictable, and the 3.0 fast dose
        // makes an insulin entry expected beside the food entry.
        note.timestampUTC = 1_700_000_000_000L;
        note.timeZoneLocal = "America/Argentina/Buenos_Aires";
        note.foodType = FoodType.LUNCH;
        note.foodCarbs = carbs;
        note.fastInsulinDose = 3.0;
        db.noteDao.create(note);
        return note;
    }

    private static JsonObject entry(JsonObject log, String list, int index) {
        // Returns the JSON object at the given index of the named array in the measurement log.
        return log.getAsJsonArray(list).get(index).getAsJsonObject();
    }

    @Test
    public void dataUploadSendsReadingsAndLiveNotesAboveTheMarksAndRaisesThem() throws Exception {
        AppDatabaseImpl db = App.instance.database;
        // Three notes sit around the note mark: the first counts as sent because maxNoteId is set
        // to its id, the second is new, and the third is deleted before any upload.
        NoteEntity sentBefore = meal(db, 20);
        UploadDataSentEntity marks = db.getUploadDataSent();
        marks.maxNoteId = sentBefore.noteId;
        // A real-time mark of 4 means reading 4 counts as sent and only reading 5 is due. Historic
        // reading 9 has no mark set here.
        marks.maxRealtimeReadingId = 4;
        db.uploadDataSentDao.createOrUpdate(marks);
        NoteEntity added = meal(db, 60);
        new DatabaseWriteTask(db, meal(db, 90), 1).call(); // deleted before its first upload
        SAS sas = (SAS) App.instance.sensorSupplier.get();
        sas.selectSensor(new Sensor("user", "0M0001ABCD", new Date(), new Date(), false));
        DateTime taken = DateTime.now().minusMinutes(5);
        sas.addCurrentGlucose(new CurrentGlucose<>(4, taken.minusMinutes(1), 130, TrendArrow.STABLE));
        sas.addCurrentGlucose(new CurrentGlucose<>(5, taken, 143, TrendArrow.STABLE));
        sas.addHistoricGlucose(new HistoricGlucose<>(9, 120, taken));

        // schedule only queues the work; runQueued then runs it.
        DataUploadJob.schedule(context);
        assertEquals(ListenableWorker.Result.success(), runQueued(DataUploadJob.WORK_NAME, DataUploadJob.class));

        List<BackendServer.Received> uploads = server.received("/upload");
        assertEquals(1, uploads.size());
        assertEquals("Bearer token-1", uploads.get(0).authorization);
        assertEquals("2.13.0", uploads.get(0).body.getAsJsonObject("header").getAsJsonObject("device").get("softwareVersion").getAsString());
        JsonObject log = uploads.get(0).body.getAsJsonObject("measurementLog");
        assertEquals(1, log.getAsJsonArray("foodEntries").size());
        assertEquals(added.noteId, entry(log, "foodEntries", 0).get("recordNumber").getAsInt());
        assertEquals("RAPID_ACTING", entry(log, "insulinEntries", 0).get("insulinType").getAsString());
        // The meal deleted before upload goes only as a deletedNote generic entry, which is why
        // foodEntries holds just the added note.
        assertEquals("deletedNote", entry(log, "genericEntries", 0).get("type").getAsString());
        assertEquals(1, log.getAsJsonArray("currentGlucoseEntries").size());
        assertEquals(143, entry(log, "currentGlucoseEntries", 0).get("valueInMgPerDl").getAsDouble(), 0);
        assertEquals(120, entry(log, "scheduledContinuousGlucoseEntries", 0).get("valueInMgPerDl").getAsDouble(), 0);
        // After a success the marks rise to what was sent: real-time 5, historic 9, and the note
        // mark to the added note, although the deleted note has a higher id.
        assertEquals(added.noteId, db.getUploadDataSent().maxNoteId);
        assertEquals(5, db.getUploadDataSent().maxRealtimeReadingId);
        assertEquals(9, db.getUploadDataSent().maxHistoricId);

        // a second run sends only what is new
        sas.addCurrentGlucose(new CurrentGlucose<>(6, taken.plusMinutes(1), 150, TrendArrow.RISING));
        // Calling upload directly skips WorkManager. It returns true when something was sent.
        assertTrue(DataUploadJob.upload(context, (ApiService) App.dependencyGraph.apiProvider.get(), db));
        JsonObject second = server.received("/upload").get(1).body.getAsJsonObject("measurementLog");
        // Only reading 6 is above mark 5. Historic 9 and the notes are not sent again, and no
        // deletions remain.
        assertEquals(6, entry(second, "currentGlucoseEntries", 0).get("recordNumber").getAsInt());
        assertEquals(1, second.getAsJsonArray("currentGlucoseEntries").size());
        assertEquals(0, second.getAsJsonArray("scheduledContinuousGlucoseEntries").size());
        assertEquals(0, second.getAsJsonArray("foodEntries").size());
        assertEquals(0, second.getAsJsonArray("genericEntries").size());
    }

    @Test
    public void penSerialUpdateForcesOneUploadAndTheMarkIsCleared() throws Exception {
        AppDatabaseImpl db = App.instance.database;
        PenInfo pen = PenType.NOVOPEN_6.createPenInfo(context);
        pen.serialNumber = "SN-1";
        PenRepository.savePen(context, pen);

        // Calling invokeSuspend directly runs the update on this thread. It returns true, and the
        // stored serial changes from SN-1 to SN-2.
        assertEquals(true, new PenUpdateCoroutine(App.penRepository, pen.identifier, "SN-2", null).invokeSuspend(Unit.INSTANCE));
        assertEquals("SN-2", App.penRepository.penDao.queryForAll().get(0).serialNumber);

        DataUploadJob.schedule(context);
        assertEquals(ListenableWorker.Result.success(), runQueued(DataUploadJob.WORK_NAME, DataUploadJob.class));
        // The serial change makes the next upload forced, and the stored flag is cleared once that
        // upload succeeds.
        assertTrue(server.received("/upload").get(0).body.get("forceUpload").getAsBoolean());
        assertFalse(db.getUploadDataSent().forceUpload);

        // nothing new and no longer forced: nothing sent
        assertFalse(DataUploadJob.upload(context, (ApiService) App.dependencyGraph.apiProvider.get(), db));
        assertEquals(1, server.received("/upload").size());
    }

    @Test
    public void failedDataUploadKeepsTheMarksAndAsksForARetry() throws Exception {
        AppDatabaseImpl db = App.instance.database;
        meal(db, 20);
        // With the server stopped the request fails, and the job answers retry so WorkManager will
        // run it again.
        server.stop();

        DataUploadJob.schedule(context);
        assertEquals(ListenableWorker.Result.retry(), runQueued(DataUploadJob.WORK_NAME, DataUploadJob.class));
        // The note mark stays at 0, so the unsent meal stays due for the next try.
        assertEquals(0, db.getUploadDataSent().maxNoteId);
    }

    @Test
    public void signOutIsReportedOnceAndTheFlagCleared() throws Exception {
        AppPreferences.getPreferences(context, false).edit().putBoolean("report_signout", true).commit();

        SignOutUploadJob.schedule(context, false);
        assertEquals(ListenableWorker.Result.success(), runQueued(SignOutUploadJob.WORK_NAME, SignOutUploadJob.class));

        assertEquals(1, server.received("/signout").size());
        // Because getBoolean defaults to true here, the assertion passes only if the job stored
        // false, not if it removed the key.
        assertFalse(AppPreferences.getPreferences(context, false).getBoolean("report_signout", true));
    }

    @Test
    public void activeSensorIsReportedOncePerSensor() throws Exception {
        ((SAS) App.instance.sensorSupplier.get()).selectSensor(new Sensor("user", "0M0001ABCD", new Date(), new Date(), false));

        ActiveSensorUploadJob.schedule(context);
        assertEquals(ListenableWorker.Result.success(), runQueued(ActiveSensorUploadJob.WORK_NAME, ActiveSensorUploadJob.class));
        // The body carries the serial number of the selected sensor.
        assertEquals("0M0001ABCD", server.received("/sensor/active").get(0).body.get("serialNumber").getAsString());

        Sensor same = ((SAS) App.instance.sensorSupplier.get()).getCurrentlySelectedSensor();
        // Reporting the same sensor again returns false and makes no request, so each sensor is
        // reported only once.
        assertFalse(ActiveSensorUploadJob.report(context, (ApiService) App.dependencyGraph.apiProvider.get(), same));
        assertEquals(1, server.received("/sensor/active").size());
    }
}
