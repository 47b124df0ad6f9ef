/*
 * Exercises AppDatabaseImpl against real SQLite files under Robolectric: creating a fresh
 * database, upgrading a hand-built version 3 file to version 13, and three behaviors reached
 * through DatabaseWriteTask and the upload high-water marks. Each test opens its own named file
 * and keeps it in the db field so the @After method can close the helper. The tables() helper
 * lists table names from sqlite_master for the schema checks.
 */
package com.torvodor.app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;
import com.torvodor.app.types.TimerType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseImplTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private AppDatabaseImpl db;

    @After
    public void close() {
        // db stays null when a test fails before opening a database, and the guard keeps close()
        // from adding a NullPointerException to that failure.
        if (db != null) {
            db.helper.close();
        }
    }

    private List<String> tables() {
        List<String> names = new ArrayList<>();
        // sqlite_master has one row per schema object, and filtering on type 'table' leaves out
        // indexes and other kinds.
        try (Cursor c = db.helper.getReadableDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return names;
    }

    @Test
    public void freshDatabaseHasAllTablesAndTheDisabledCheckGlucoseTimer() throws Exception {
        db = new AppDatabaseImpl(context, "fresh.db");
        List<TimerEntity> timers = db.timerDao.queryForAll();

        // A fresh database must be seeded with exactly one timer: the automatic "Check glucose"
        // timer, stored disabled.
        assertEquals(1, timers.size());
        assertEquals(TimerType.AUTOMATIC, timers.get(0).type);
        assertEquals("Check glucose", timers.get(0).name);
        assertFalse(timers.get(0).enabled);
        // containsAll rather than equality, because sqlite_master also lists tables that SQLite
        // and Android keep for themselves.
        assertTrue(tables().containsAll(List.of("notes", "deletedNotes", "timers", "alarms", "uploadRecords", "appError",
                "manualBg", "alarms_state", "alarms_setting", "transientEvents", "pens", "penDoses")));
    }

    @Test
    public void version3DatabaseIsUpgradedTo13WithItsRowsKept() throws Exception {
        File path = context.getDatabasePath("old.db");
        path.getParentFile().mkdirs();
        // Builds the version 3 schema by hand: notes without the servingSize and deleted columns,
        // an appError table, an uploadTimestamp row holding NULL, and the alarm and timer tables
        // as ORMLite creates them from the entity classes.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE TABLE notes (Id INTEGER PRIMARY KEY AUTOINCREMENT, timestampUTC BIGINT, timeZoneLocal VARCHAR,"
                + " foodType VARCHAR, foodCarbs DOUBLE PRECISION, carbUnit INTEGER, exerciseIntensity VARCHAR,"
                + " exerciseMinutes INTEGER, comment VARCHAR, fastInsulinDose DOUBLE PRECISION,"
                + " slowInsulinDose DOUBLE PRECISION, isAssociatedToScan SMALLINT, lastModifiedTime BIGINT)");
        old.execSQL("CREATE TABLE appError (Id INTEGER PRIMARY KEY AUTOINCREMENT, dateTime BIGINT)");
        old.execSQL("CREATE TABLE uploadTimestamp (lastAppError BIGINT)");
        old.execSQL("INSERT INTO notes (timestampUTC, timeZoneLocal, comment, carbUnit) VALUES (1000, 'UTC', 'lunch', 1)");
        old.execSQL("INSERT INTO uploadTimestamp (lastAppError) VALUES (NULL)");
        AndroidConnectionSource source = new AndroidConnectionSource(old);
        TableUtils.createTable(source, AlarmEntity.class);
        TableUtils.createTable(source, TimerEntity.class);
        // One user timer is stored. Afterwards exactly one timer named "mine" is expected, so the
        // upgrade must keep this row and must not add the check-glucose timer.
        DaoManager.createDao(source, TimerEntity.class).create(new TimerEntity(TimerType.LOW_GLUCOSE, Duration.standardMinutes(15), null, "mine"));
        // The version is stored in the file, and the open helper compares it with its own version
        // to run the upgrade from 3.
        old.setVersion(3);
        // The connection is closed so AppDatabaseImpl opens the file itself.
        old.close();

        db = new AppDatabaseImpl(context, "old.db");
        List<NoteEntity> notes = db.noteDao.queryForAll();

        assertEquals(13, db.helper.getReadableDatabase().getVersion());
        assertEquals(1, notes.size());
        assertEquals("lunch", notes.get(0).comment);
        // Neither servingSize nor deleted existed in version 3, so the values 10 and false must
        // come from the upgrade.
        assertEquals(10f, notes.get(0).servingSize, 0f);
        assertFalse(notes.get(0).deleted);
        assertEquals(1, db.timerDao.queryForAll().size());
        assertEquals("mine", db.timerDao.queryForAll().get(0).name);
        // The note upload mark starts at 0 on an upgraded database.
        assertEquals(0, db.getUploadDataSent().maxNoteId);
        try (Cursor c = db.helper.getReadableDatabase().rawQuery("SELECT lastAppError FROM uploadTimestamp", null)) {
            c.moveToFirst();
            assertEquals(0, c.getLong(0));
        }
        assertTrue(tables().containsAll(List.of("deletedNotes", "manualBg", "alarms_state", "alarms_setting", "transientEvents", "pens", "penDoses")));
    }

    @Test
    public void savingAGlucoseTimerReplacesTheStoredHighAndLowTimers() throws Exception {
        db = new AppDatabaseImpl(context, "timers.db");
        db.timerDao.create(new TimerEntity(TimerType.HIGH_GLUCOSE, Duration.standardMinutes(60), null, "high"));
        db.timerDao.create(new TimerEntity(TimerType.LOW_GLUCOSE, Duration.standardMinutes(15), null, "low"));

        // With argument 0 the task saves the timer. The stored high and low glucose timers are
        // expected to go and the new low one to take their place: three timers before (automatic,
        // high, low), two after (automatic, new low).
        new DatabaseWriteTask(db, new TimerEntity(TimerType.LOW_GLUCOSE, Duration.standardMinutes(20), null, "new low"), 0).call();

        List<TimerEntity> timers = db.timerDao.queryForAll();
        assertEquals(2, timers.size());
        // The seeded automatic timer is the one expected at index 0.
        assertEquals(TimerType.AUTOMATIC, timers.get(0).type);
        assertEquals("new low", db.findTimer(TimerType.LOW_GLUCOSE).name);
        assertEquals(null, db.findTimer(TimerType.HIGH_GLUCOSE));
    }

    @Test
    public void deletingANoteFlagsItAndRecordsTheDeletion() throws Exception {
        db = new AppDatabaseImpl(context, "notes.db");
        NoteEntity note = new NoteEntity();
        note.comment = "walk";
        db.noteDao.create(note);

        // With argument 1 the task deletes the note. The row stays but is flagged deleted, and a
        // DeletedNoteEntity pointing to the same noteId is added.
        new DatabaseWriteTask(db, note, 1).call();

        assertTrue(db.noteDao.queryForId(note.noteId).deleted);
        List<DeletedNoteEntity> deleted = db.deletedNoteDao.queryForAll();
        assertEquals(1, deleted.size());
        assertEquals(note.noteId, deleted.get(0).note.noteId);
    }

    @Test
    public void uploadMarksAreStoredAndResetForgetsThem() throws Exception {
        db = new AppDatabaseImpl(context, "upload.db");
        UploadDataSentEntity sent = db.getUploadDataSent();
        NoteEntity note = new NoteEntity();
        note.noteId = 7;
        // Recording a note with id 7 raises the note mark to 7. createOrUpdate stores it, so a
        // fresh getUploadDataSent read returns it.
        sent.recordNoteIds(List.of(note));
        db.uploadDataSentDao.createOrUpdate(sent);
        assertEquals(7, db.getUploadDataSent().maxNoteId);

        // The reset is static and is called without the instance, yet the instance's next read
        // must return 0.
        AppDatabaseImpl.resetHighWaterMarks();

        assertEquals(0, db.getUploadDataSent().maxNoteId);
    }
}
