/*
 * Keeps one ORMLite row of upload high-water marks, one counter per record type. Each record
 * method walks the given records and raises its counter to the largest id seen, never lowering it,
 * and the getters read the counters back. logSentIds writes all ten counters to the app log.
 * pending is not a column and lives only in memory, while forceUpload is persisted.
 */
package com.torvodor.app.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import unnamed.AppLog;

/**
 * Highest record ids already included in uploads, per record type.
 */
@DatabaseTable(tableName = "uploadRecords")
public class UploadDataSentEntity {
    /**
     * Row key generated by ORMLite; it is not one of the counters.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    int id;

    @DatabaseField
    public int maxHistoricId;

    @DatabaseField
    public int maxRealtimeReadingId;

    /**
     * Not a column, so it stays null until set and is lost when the row is reloaded.
     */
    public Boolean pending;

    /**
     * Persisted flag that is false for new rows.
     */
    @DatabaseField
    public boolean forceUpload = false;

    @DatabaseField
    public int maxNoteId;

    @DatabaseField
    int maxDeletedNoteId;

    @DatabaseField
    int maxSensorId;

    @DatabaseField
    int maxManualBgId;

    @DatabaseField
    int maxAlarmsStateId;

    @DatabaseField
    int maxAlarmsSettingId;

    @DatabaseField
    int maxTransientEventId;

    @DatabaseField
    int maxAppErrorId;

    /**
     * Arguments follow a different order from the field declarations, with the app error counter
     * fifth; a null argument throws NullPointerException.
     */
    public static void logSentIds(UploadDataSentEntity sentIds) {
        AppLog.log(
                "NewYu sentIds: Hg %d , Rg %d, N %d, Dn %d, Ae %d, Mb %d, Ast %d, Ase %d, S %d, TE %d",
                sentIds.maxHistoricId, sentIds.maxRealtimeReadingId,
                sentIds.maxNoteId, sentIds.maxDeletedNoteId,
                sentIds.maxAppErrorId, sentIds.maxManualBgId, sentIds.maxAlarmsStateId,
                sentIds.maxAlarmsSettingId, sentIds.maxSensorId, sentIds.maxTransientEventId);
    }

    public int getMaxAlarmsSettingId() {
        return maxAlarmsSettingId;
    }

    /**
     * A null iterable is ignored and an empty one leaves the counter as it was; e.g. a counter of
     * 5 with setting ids 3 and 8 ends at 8, while ids 2 and 4 keep it at 5.
     */
    public void recordAlarmsSettingIds(final Iterable<AlarmSettingEntity> settings) {
        if (settings != null) {
            settings.forEach(
                    (settingEntity) -> {
                        maxAlarmsSettingId = Math.max(maxAlarmsSettingId, settingEntity.id);
                    }
            );
        }
    }

    public int getMaxAlarmsStateId() {
        return maxAlarmsStateId;
    }

    public void recordAlarmsStateIds(final Iterable<AlarmsStateEntity> states) {
        if (states != null) {
            states.forEach(
                    (stateEntity) -> {
                        maxAlarmsStateId = Math.max(maxAlarmsStateId, stateEntity.id);
                    }
            );
        }
    }

    public int getMaxAppErrorId() {
        return maxAppErrorId;
    }

    /**
     * The counter follows each error's appErrorId.
     */
    public void recordAppErrorIds(final Iterable<AppErrorEntity> errors) {
        if (errors != null) {
            errors.forEach(
                    (errorEntity -> {
                        maxAppErrorId = Math.max(maxAppErrorId, errorEntity.appErrorId);
                    }
            ));
        }
    }

    public int getMaxDeletedNoteId() {
        return maxDeletedNoteId;
    }

    /**
     * The counter follows the noteId field of each DeletedNoteEntity.
     */
    public void recordDeletedNoteIds(final Iterable<DeletedNoteEntity> deletedNoteIds) {
        if (deletedNoteIds != null) {
            deletedNoteIds.forEach((note) -> {
                maxDeletedNoteId = Math.max(maxDeletedNoteId, note.noteId);
            });
        }
    }

    public int getMaxManualBgId() {
        return maxManualBgId;
    }

    public void recordManualBgIds(final Iterable<ManualBgEntity> bgEntities) {
        if (bgEntities != null) {
            bgEntities.forEach((bg) -> {
                maxManualBgId = Math.max(maxManualBgId, bg.manualBgId);
            });
        }
    }

    /**
     * maxNoteId has no getter here and is read as a public field.
     */
    public void recordNoteIds(final Iterable<NoteEntity> noteEntities) {
        if (noteEntities != null) {
            noteEntities.forEach((note) -> {
                maxNoteId = Math.max(maxNoteId, note.noteId);
            });
        }
    }

    public int getMaxRealtimeReadingId() {
        return maxRealtimeReadingId;
    }

    public void recordRealtimeReadingIds(final Iterable<RealtimeReadingEntity> realtimeReadingEntities) {
        if (realtimeReadingEntities != null) {
            realtimeReadingEntities.forEach(
                    reading -> {
                        maxRealtimeReadingId = Math.max(maxRealtimeReadingId, reading.readingId);
                    }
            );
        }
    }

    public int getMaxSensorId() {
        return maxSensorId;
    }

    public void recordSensorIds(final Iterable<SensorEntity> sensorEntities) {
        if (sensorEntities != null) {
            sensorEntities.forEach(
                    sensorEntity -> {
                        maxSensorId = Math.max(maxSensorId, sensorEntity.id);
                    }
            );
        }
    }

    public int getMaxTransientEventId() {
        return maxTransientEventId;
    }

    /**
     * Transient events are tracked by their eventSequenceNumber.
     */
    public void recordTransientEventIds(final Iterable<TransientEntity> eventEntities) {
        if (eventEntities != null) {
            eventEntities.forEach((event) -> {
                maxTransientEventId = Math.max(maxTransientEventId, event.eventSequenceNumber);
            });
        }

    }

    /**
     * Like the other record methods, this only raises maxHistoricId, which is read as a public
     * field; a fresh object starts each counter at 0, so negative ids never move it.
     */
    public void recordHistoricIds(final Iterable<HistoricGlucoseEntity> readings) {
        if (readings != null) {
            readings.forEach((reading) -> {
                maxHistoricId = Math.max(maxHistoricId, reading.readingId);
            });
        }
    }
}
