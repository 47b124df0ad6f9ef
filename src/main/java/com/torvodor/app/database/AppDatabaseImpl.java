/*
 * Opens the app's SQLite database through an OrmLite helper, exposes DAOs for timers, alarms,
 * notes, deleted notes, upload marks and alarm state, and answers note and timer queries on them.
 * On first creation the helper sets each connection up, builds every table and seeds a disabled
 * automatic timer. On a version change it runs one migration step per version inside a single
 * transaction. The newest constructed instance is kept statically, so resetHighWaterMarks can
 * clear the upload marks without a reference.
 */
package com.torvodor.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimestampType;
import com.freestylelibre.app.ar.R;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.database.pas.PenEntity;
import com.torvodor.app.types.TimerType;

import java.sql.SQLException;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import unnamed.AppLog;
import unnamed.TimerDefaults;

/**
 * The app's database: the DAOs its callers use, over the OrmLite helper that creates and migrates
 * the schema.
 */
public class AppDatabaseImpl implements NoteDao {
    public static final String DATABASE_NAME = "app.db";

    /** The last one opened, for the static resetHighWaterMarks. */
    private static AppDatabaseImpl current;

    public final DatabaseHelper helper;
    public final Dao<TimerEntity, Integer> timerDao;
    public final Dao<AlarmEntity, Integer> alarmDao;
    public final Dao<NoteEntity, Integer> noteDao;
    public final Dao<DeletedNoteEntity, Integer> deletedNoteDao;
    public final Dao<UploadDataSentEntity, Integer> uploadDataSentDao;
    public final Dao<AlarmsStateEntity, Integer> alarmsStateDao;

    public AppDatabaseImpl(Context context) {
        this(context, DATABASE_NAME);
    }

    /**
     * A getDao failure surfaces as an unchecked RuntimeException; current is set only after every
     * DAO is built, so a failed construction leaves the previous instance in place.
     */
    public AppDatabaseImpl(Context context, String databaseName) {
        helper = new DatabaseHelper(context, databaseName);
        try {
            timerDao = helper.getDao(TimerEntity.class);
            alarmDao = helper.getDao(AlarmEntity.class);
            noteDao = helper.getDao(NoteEntity.class);
            deletedNoteDao = helper.getDao(DeletedNoteEntity.class);
            uploadDataSentDao = helper.getDao(UploadDataSentEntity.class);
            alarmsStateDao = helper.getDao(AlarmsStateEntity.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        current = this;
    }

    @Override
    public Iterable<NoteEntity> findNotesBetween(DateTime from, TimestampType type) throws SQLException {
        // Returns notes that are not flagged deleted and whose timestampUTC is at or after from in
        // epoch milliseconds, oldest first; deleted notes stay in the table and are filtered out
        // by their flag.
        return noteDao.queryBuilder().orderBy("timestampUTC", true).where()
                .ge("timestampUTC", from.getMillis()).and().eq("deleted", false).query();
    }

    @Override
    public Iterable<NoteEntity> findAllNotes() throws SQLException {
        // Same filter and order as findNotesBetween, without a lower time bound.
        return noteDao.queryBuilder().orderBy("timestampUTC", true).where().eq("deleted", false).query();
    }

    /** The stored timer of the given type, or null. */
    public TimerEntity findTimer(TimerType type) throws SQLException {
        // If several rows share the type, the first one the query returns is used.
        List<TimerEntity> timers = timerDao.queryForEq("type", type);
        return timers.isEmpty() ? null : timers.get(0);
    }

    public void removeTimer(TimerEntity timer) throws SQLException {
        // A null timer is ignored rather than passed to delete.
        if (timer != null) {
            timerDao.delete(timer);
        }
    }

    /** The one row of upload high-water marks; a new, unsaved one while none is stored. */
    public UploadDataSentEntity getUploadDataSent() throws SQLException {
        List<UploadDataSentEntity> rows = uploadDataSentDao.queryForAll();
        return rows.isEmpty() ? new UploadDataSentEntity() : rows.get(0);
    }

    /** Forgets what was uploaded, so the next upload starts from the first records again. */
    public static void resetHighWaterMarks() {
        try {
            // An instance must have been constructed first; afterwards getUploadDataSent finds no
            // row and returns a new entity. A failure is only logged, and the marks are kept.
            TableUtils.clearTable(current.helper.getConnectionSource(), UploadDataSentEntity.class);
        } catch (SQLException e) {
            AppLog.error(e, "Can't reset high water marks");
        }
    }

/**
 * Its constructor hands the schema version to SQLiteOpenHelper, which calls onCreate for a new
 * file and onUpgrade when the stored version is lower.
 */
public static final class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    public final String timerName;

    public DatabaseHelper(Context context, String databaseName) {
        // Schema version 13; raising it needs a matching case in onUpgrade for each skipped
        // version, or the loop reaches default and throws.
        super(context, databaseName, null, 13);

        // Resolved once from resources and used as the name of the timer seeded in onCreate.
        timerName = context.getString(R.string.checkGlucose);
    }

    @Override
    public final void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);

        // onConfigure runs on every connection open, before onCreate or onUpgrade, so both
        // settings hold for all later work.
        db.disableWriteAheadLogging();

        // SQLite keeps foreign key enforcement off per connection by default, so it is switched on
        // here each time; the returned cursor is closed without reading any rows.
        db.rawQuery("PRAGMA foreign_keys=ON;", null).close();
    }

    @Override
    public final void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Builds every table in its current shape, so a fresh install never runs the onUpgrade
            // steps; it also creates tables that this class holds no DAO for.
            TableUtils.createTableIfNotExists(connectionSource, NoteEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, DeletedNoteEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, TimerEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, AlarmEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, UploadDataSentEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, AppErrorEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, ManualBgEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, AlarmsStateEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, AlarmSettingEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, TransientEntity.class);

            TableUtils.createTableIfNotExists(connectionSource, PenEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, PenDoseEntity.class);

            TimerEntity timer = new TimerEntity(TimerType.AUTOMATIC, Duration.standardMinutes(TimerDefaults.TEST_TIMER_DURATION_MINUTES), null, timerName);
            // Note: do not enable it by default
            timer.enabled = false;

            Dao<TimerEntity, Integer> daoTimer = getDao(TimerEntity.class);
            // Saved in the same onCreate, so a fresh database starts with exactly one automatic
            // timer, and that timer is disabled.
            daoTimer.create(timer);
        } catch (SQLException e) {
            // Any SQLException is logged and rethrown unchecked, so opening the database fails.
            AppLog.error(e, "Can't create database");
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onUpgrade(
      SQLiteDatabase database,
      ConnectionSource connectionSource,
      int oldVersion,
      int newVersion
    ) {
        try {
            // All steps share one transaction; if anything throws before setTransactionSuccessful,
            // endTransaction in finally rolls every step back.
            database.beginTransaction();

            // Runs the case for each version from oldVersion up to newVersion minus one. For
            // example, going from 11 to 13 runs case 11, then case 12, which falls through into
            // case 13, so both appError columns are added.
            for (int upgradeVersion = oldVersion; upgradeVersion < newVersion; ++upgradeVersion) {
                AppLog.info("DB updates for version " + upgradeVersion);
                switch (upgradeVersion) {
                    case 3:
                        // servingSize added to notes
                        database.execSQL("ALTER TABLE notes ADD COLUMN servingSize SMALLINT DEFAULT 10");
                        break;
                    case 4:
                        database.execSQL("CREATE INDEX IF NOT EXISTS notesByLastModification ON notes(lastModifiedTime)");
                        break;
                    case 5:
                        database.execSQL("CREATE INDEX IF NOT EXISTS errorsByTime ON appError(dateTime)");
                        break;
                    case 6:
                        database.execSQL("UPDATE uploadTimestamp SET lastAppError = 0 WHERE lastAppError IS NULL");
                        break;
                    case 7:
                        // Note entity: added 'deleted' field
                        database.execSQL("ALTER TABLE notes ADD COLUMN deleted SMALLINT DEFAULT 0");

                        // Add new DeletedNoteEntity table
                        TableUtils.createTable(connectionSource, DeletedNoteEntity.class);

                        // For new Upload
                        TableUtils.createTable(connectionSource, UploadDataSentEntity.class);
                        break;
                    case 8:
                        // UploadsDataSent: added 'maxManualBgId' field
                        addColumn(database, "ALTER TABLE uploadRecords ADD COLUMN maxManualBgId INTEGER DEFAULT 0");

                        // Add new ManualBgEntity table
                        TableUtils.createTable(connectionSource, ManualBgEntity.class);
                        break;
                    case 9:
                        // UploadsDataSent: added 'maxAlarmsStateId' field
                        addColumn(database, "ALTER TABLE uploadRecords ADD COLUMN maxAlarmsStateId INTEGER DEFAULT 0");

                        // Add new AlarmsStateEntity table
                        TableUtils.createTable(connectionSource, AlarmsStateEntity.class);

                        // UploadsDataSent: added 'maxAlarmsSettingId' field
                        addColumn(database, "ALTER TABLE uploadRecords ADD COLUMN maxAlarmsSettingId INTEGER DEFAULT 0");

                        // Add new AlarmSettingEntity table
                        TableUtils.createTable(connectionSource, AlarmSettingEntity.class);
                        break;
                    case 10:
                        // UploadDataSentEntity: added 'maxSensorId' field
                        addColumn(database, "ALTER TABLE uploadRecords ADD COLUMN maxSensorId INTEGER DEFAULT 0");

                        // pas tables
                        TableUtils.createTableIfNotExists(connectionSource, PenEntity.class);
                        // Both pen tables use createTableIfNotExists, so a database that already
                        // has them passes this step.
                        TableUtils.createTableIfNotExists(connectionSource, PenDoseEntity.class);

                        // UploadDataSentEntity: added 'forceUpload' field
                        addColumn(database, "ALTER TABLE uploadRecords ADD COLUMN forceUpload INTEGER DEFAULT 0");

                        // Note: Added PAS fields
                        database.execSQL("ALTER TABLE notes ADD COLUMN doseType INTEGER");
                        // These notes ALTERs run through execSQL rather than addColumn, so a
                        // duplicate column here aborts and rolls back the whole upgrade.
                        database.execSQL("ALTER TABLE notes ADD COLUMN penDoseEntity INTEGER");
                        database.execSQL("ALTER TABLE notes ADD COLUMN penDose INTEGER");
                        break;
                    case 11:
                        // Note entity: added 'realtimeGlucoseRecordId', 'currentGlucoseRecordId', 'currentGlucoseTimestampUTC' fields
                        database.execSQL("ALTER TABLE notes ADD COLUMN realtimeGlucoseRecordId INTEGER DEFAULT 0");
                        database.execSQL("ALTER TABLE notes ADD COLUMN currentGlucoseRecordId INTEGER DEFAULT 0");
                        database.execSQL("ALTER TABLE notes ADD COLUMN currentGlucoseTimestampUTC LONG DEFAULT 0");

                        // Transient Entity
                        TableUtils.createTableIfNotExists(connectionSource, TransientEntity.class);

                        //AlarmState: added 'currentGlucoseId' field
                        addColumn(database, "ALTER TABLE alarms_state ADD COLUMN currentGlucoseId INTEGER");

                        //AlarmState: added 'realtimeGlucoseId' field
                        addColumn(database, "ALTER TABLE alarms_state ADD COLUMN realtimeGlucoseId INTEGER");

                        //UploadRecords: added 'maxTransientEventId' field
                        addColumn(database, "ALTER TABLE uploadRecords ADD COLUMN maxTransientEventId INTEGER DEFAULT 0");
                        break;
                    case 12:
                        // There is no break, so the case 12 step also runs the case 13 statement,
                        // and each upgrade that passes version 12 adds both appError columns.
                        database.execSQL("ALTER TABLE appError ADD COLUMN extended_errorCode INTEGER DEFAULT -1");
                        // falls through
                    case 13:
                        database.execSQL("ALTER TABLE appError ADD COLUMN dq_value INTEGER DEFAULT 0");
                        break;
                    default:
                        // Reached when the stored version is below 3; this RuntimeException is not
                        // a SQLException, so it skips the catch but still rolls back in finally.
                        throw new RuntimeException("Unknown Database Version " + upgradeVersion);
                }
            }

            database.setTransactionSuccessful();
        } catch (SQLException e) {
            // Only java.sql.SQLException from TableUtils lands here; SQLiteException from execSQL
            // is unchecked and propagates straight through finally.
            AppLog.error(e, "Can't update database");
            throw new RuntimeException(e);
        } finally {
            database.endTransaction();
        }
    }

    /**
     * uploadRecords (case 7) and alarms_state (case 9) are created with the entity's current
     * columns, so on an upgrade that runs those steps the later ALTERs find the column there
     * already; that one statement is skipped and the upgrade goes on.
     */
    private static void addColumn(SQLiteDatabase database, String sql) {
        try {
            database.execSQL(sql);
        } catch (SQLiteException e) {
            // Any other SQLite failure, or one with no message, is rethrown and, being unchecked,
            // ends onUpgrade with a rollback.
            if (e.getMessage() == null || !e.getMessage().contains("duplicate column")) {
                throw e;
            }
            AppLog.info("Column already there: " + sql);
        }
    }
}
}
