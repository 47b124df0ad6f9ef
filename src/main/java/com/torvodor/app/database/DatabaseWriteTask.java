/*
 * Runs one database write, chosen by taskType, when called: either saving a timer entity or
 * soft-deleting a note and recording that deletion. The constructor only stores its arguments.
 * call() does the work on whatever thread invokes it and lets any SQLException reach that caller.
 */
package com.torvodor.app.database;

import android.os.Parcelable;

import com.torvodor.app.types.TimerType;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public final class DatabaseWriteTask implements Callable {
    public final AppDatabaseImpl database;
    public final Parcelable entity;
    // 0: save a timer; any other value: mark a note as deleted
    public final int taskType;

    public DatabaseWriteTask(AppDatabaseImpl database, final Parcelable entity, int taskType) {
        this.taskType = taskType;
        this.database = database;
        this.entity = entity;
    }

    @Override
    public final Object call() throws SQLException {
        // entity must match the branch: a TimerEntity for 0 and a NoteEntity for any other value,
        // or the cast throws ClassCastException.
        switch (this.taskType) {
            case 0: {
                AppDatabaseImpl db = this.database;
                TimerEntity timerEntity = (TimerEntity) this.entity;

                // Before a high or low glucose timer is saved, the stored timers of both those
                // types are looked up and removed; other timer types are saved without touching
                // existing rows.
                switch (timerEntity.type) {
                    case HIGH_GLUCOSE:
                    case LOW_GLUCOSE:
                        db.removeTimer(db.findTimer(TimerType.HIGH_GLUCOSE));
                        db.removeTimer(db.findTimer(TimerType.LOW_GLUCOSE));
                        break;
                    default:
                        break;
                }
                return db.timerDao.createOrUpdate(timerEntity);

            }
            default: {
                AppDatabaseImpl db = this.database;
                NoteEntity noteEntity = (NoteEntity) this.entity;

                // The note row is kept and flagged rather than removed, and the same object is
                // then attached to a newly inserted DeletedNoteEntity.
                noteEntity.deleted = true;
                db.noteDao.update(noteEntity);

                DeletedNoteEntity deletedNoteEntity = new DeletedNoteEntity(0);
                deletedNoteEntity.note = noteEntity;
                return db.deletedNoteDao.create(deletedNoteEntity);
            }
        }
    }
}
