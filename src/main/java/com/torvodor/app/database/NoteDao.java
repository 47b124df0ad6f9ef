package com.torvodor.app.database;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimestampType;

import java.sql.SQLException;

import org.joda.time.DateTime;

/** Note queries: the notes that are not deleted, oldest first. */
public interface NoteDao {
    /** The notes at or after from; both timestamp types compare the notes' UTC instants. */
    Iterable<NoteEntity> findNotesBetween(DateTime from, TimestampType type) throws SQLException;

    Iterable<NoteEntity> findAllNotes() throws SQLException;
}
