/*
 * Collects notes, note deletions and glucose readings newer than the marks kept in an
 * UploadDataSentEntity, sends them in one UniversalUpload, then raises the marks. doWork runs run
 * on the IO dispatcher, and run checks that uploads are enabled before calling upload. upload
 * queries the database and sensor service, has buildUpload turn notes and deletions into entries,
 * sends, and only then saves the marks. A send that throws leaves the marks as they were, so the
 * same records go out again on retry.
 */
package com.torvodor.app.jobs;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.torvodor.app.core.App;
import com.torvodor.app.database.AppDatabaseImpl;
import com.torvodor.app.database.DeletedNoteEntity;
import com.torvodor.app.database.HistoricGlucoseEntity;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.RealtimeReadingEntity;
import com.torvodor.app.database.UploadDataSentEntity;
import com.torvodor.app.types.SAS;
import com.torvodor.app.upload.Device;
import com.torvodor.app.upload.DeviceSettings;
import com.torvodor.app.upload.FoodEntry;
import com.torvodor.app.upload.GenericEntry;
import com.torvodor.app.upload.GlucoseEntry;
import com.torvodor.app.upload.InsulinEntry;
import com.torvodor.app.upload.InsulinType;
import com.torvodor.app.upload.UniversalUpload;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.HistoricGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.Sensor;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import unnamed.ApiService;
import unnamed.AppLog;
import unnamed.GlucoseRepository;
import unnamed.WorkScheduler;

/**
 * Uploads the records added since the last upload (above the high-water marks of
 * UploadDataSentEntity), then raises the marks. A failed upload leaves the marks and is retried.
 */
public final class DataUploadJob extends CoroutineWorker {
    public static final String WORK_NAME = "DataUploadJob";

    public DataUploadJob(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void schedule(Context context) {
        WorkScheduler.schedule(context, DataUploadJob.class, false, WORK_NAME, "data upload", null, 0, null);
    }

    @Override
    public Object doWork(Continuation continuation) {
        Function2<Object, Continuation, Object> block = (scope, c) -> run();
        return BuildersKt.withContext(Dispatchers.getIO(), block, continuation);
    }

    private ListenableWorker.Result run() {
        // Anything other than TRUE, null included, counts as disabled and ends the job as a
        // success, so it is not retried.
        if (!Boolean.TRUE.equals(App.dependencyGraph.uploadEnabledProvider.get())) {
            AppLog.info("Data upload disabled");
            return ListenableWorker.Result.success();
        }
        try {
            upload(getApplicationContext(), (ApiService) App.dependencyGraph.apiProvider.get(),
                    App.instance.database);
            return ListenableWorker.Result.success();
        } catch (SQLException | RuntimeException e) {
            AppLog.warn("Data upload failed: " + e);
            return ListenableWorker.Result.retry();
        }
    }

    /** Sends the new records and raises the marks; false when there was nothing to send. */
    public static boolean upload(Context context, ApiService api, AppDatabaseImpl db) throws SQLException {
        // The marks row is read before any query, since each query starts above one of its marks.
        UploadDataSentEntity sent = db.getUploadDataSent();
        // a deleted note goes up as its deletion only
        List<NoteEntity> notes = db.noteDao.queryBuilder().where().gt("Id", sent.maxNoteId)
                .and().eq("deleted", false).query();
        // Deletions are picked by their own row id, not by the note's id, against their own mark.
        List<DeletedNoteEntity> deletedNotes = db.deletedNoteDao.queryBuilder().where()
                .gt("Id", sent.getMaxDeletedNoteId()).query();
        List<GlucoseEntry> current = new ArrayList<>();
        List<RealtimeReadingEntity> currentIds = new ArrayList<>();
        List<GlucoseEntry> historic = new ArrayList<>();
        List<HistoricGlucoseEntity> historicIds = new ArrayList<>();
        GlucoseRepository repository = (GlucoseRepository) App.dependencyGraph.glucoseRepositoryProvider.get();
        SAS sas = repository.sas;
        Sensor sensor = sas.getCurrentlySelectedSensor();
        // With no sensor selected, no readings are sent and the reading marks are left as they
        // are.
        if (sensor != null) {
            // Every reading since the epoch is fetched and then filtered by record number: with a
            // mark of 120, readings 119, 120 and 121 give only 121.
            for (CurrentGlucose<DateTime> reading : repository.readings(new DateTime(0), DateTime.now())) {
                if (reading.getRecordNumber() > sent.getMaxRealtimeReadingId()) {
                    current.add(new GlucoseEntry(reading.getRecordNumber(), reading.getTimestampUTC(), reading.getGlucoseValue()));
                    currentIds.add(new RealtimeReadingEntity(reading.getRecordNumber()));
                }
            }
            // Here the mark is passed to the sensor service, which picks the readings itself; the
            // local time is what goes up.
            for (HistoricGlucose<DateTime> reading : sas.getHistoricGlucoseReadings(sensor.getUser(), sent.maxHistoricId)) {
                historic.add(new GlucoseEntry(reading.getRecordNumber(), reading.getTimestampLocal(), reading.getGlucoseValue()));
                historicIds.add(new HistoricGlucoseEntity(reading.getRecordNumber()));
            }
        }
        UniversalUpload upload = buildUpload(context, notes, deletedNotes);
        upload.setCurrentGlucoseEntries(current);
        upload.setScheduledContinuousGlucoseEntries(historic);
        // The force flag is carried on the upload and cleared only after a send succeeds.
        upload.forceUpload = sent.forceUpload;
        // When this check rejects the upload, nothing is sent and the marks stay, so the result is
        // false.
        if (!UniversalUpload.isNotNullAndNotEmpty(upload)) {
            return false;
        }
        // blockingFirst waits for the response and throws on an error, so the mark updates below
        // are not reached.
        api.uploadData(upload).blockingFirst();
        sent.recordNoteIds(notes);
        sent.recordDeletedNoteIds(deletedNotes);
        sent.recordRealtimeReadingIds(currentIds);
        sent.recordHistoricIds(historicIds);
        sent.forceUpload = false;
        // createOrUpdate writes the raised marks back to the marks row.
        db.uploadDataSentDao.createOrUpdate(sent);
        UploadDataSentEntity.logSentIds(sent);
        return true;
    }

    private static UniversalUpload buildUpload(Context context, List<NoteEntity> notes, List<DeletedNoteEntity> deletedNotes) {
        UniversalUpload upload = new UniversalUpload();
        // These three lists are always sent empty.
        upload.setUnscheduledContinuousGlucoseEntries(new ArrayList<>());
        upload.setBloodGlucoseEntries(new ArrayList<>());
        upload.setKetoneEntries(new ArrayList<>());
        List<FoodEntry> food = new ArrayList<>();
        List<InsulinEntry> insulin = new ArrayList<>();
        List<GenericEntry> generic = new ArrayList<>();
        // One note can yield several entries that share its id and time. A note with food, a fast
        // dose and a comment gives one food entry, one rapid-acting insulin entry and one generic
        // entry.
        for (NoteEntity note : notes) {
            // The note's UTC instant is shown in the zone it was written in, or in UTC when that
            // zone is missing or unknown.
            DateTime time = new DateTime(note.timestampUTC, zone(note.timeZoneLocal));
            if (note.foodType != null) {
                food.add(new FoodEntry(note.noteId, time, note.foodType, note.foodCarbs));
            }
            if (note.fastInsulinDose != null) {
                insulin.add(new InsulinEntry(note.noteId, time, note.fastInsulinDose, InsulinType.RAPID_ACTING));
            }
            if (note.slowInsulinDose != null) {
                insulin.add(new InsulinEntry(note.noteId, time, note.slowInsulinDose, InsulinType.LONG_ACTING));
            }
            if (note.comment != null || note.exerciseIntensity != null) {
                Map<String, String> properties = new HashMap<>();
                if (note.comment != null) {
                    properties.put("comment", note.comment);
                }
                if (note.exerciseIntensity != null) {
                    properties.put("exerciseIntensity", note.exerciseIntensity.name());
                    // The minutes are sent only alongside an intensity.
                    properties.put("exerciseMinutes", String.valueOf(note.exerciseMinutes));
                }
                generic.add(new GenericEntry(note.noteId, time, "note", properties));
            }
        }
        for (DeletedNoteEntity deleted : deletedNotes) {
            Map<String, String> properties = new HashMap<>();
            // A deletion with no linked note still goes up, with empty properties.
            if (deleted.note != null) {
                properties.put("noteId", String.valueOf(deleted.note.noteId));
            }
            // The entry carries the deletion row's id and the time of this upload, not the time of
            // the deletion.
            generic.add(new GenericEntry(deleted.noteId, DateTime.now(), "deletedNote", properties));
        }
        upload.setFoodEntries(food);
        upload.setInsulinEntries(insulin);
        upload.setGenericEntries(generic);
        upload.setCapabilities(Collections.singletonList("notes"));
        // Device details come from the build constants and the app's version name, which is null
        // when the package can't be found.
        upload.setDevice(new Device(Build.FINGERPRINT, Build.MODEL, Build.VERSION.RELEASE, versionName(context)));
        Map<String, String> settings = new HashMap<>();
        // The phone's current zone and language tag go with every upload.
        settings.put("timeZone", TimeZone.getDefault().getID());
        settings.put("language", Locale.getDefault().toLanguageTag());
        upload.setDeviceSettings(new DeviceSettings(DateTime.now(), settings));
        return upload;
    }

    private static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Joda throws IllegalArgumentException for an unknown id; that case and a null id both fall
     * back to UTC.
     */
    private static DateTimeZone zone(String id) {
        try {
            return id == null ? DateTimeZone.UTC : DateTimeZone.forID(id);
        } catch (IllegalArgumentException e) {
            return DateTimeZone.UTC;
        }
    }
}
