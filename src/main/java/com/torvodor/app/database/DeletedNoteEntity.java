package com.torvodor.app.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Records the deletion of a note; the note row itself stays, flagged as deleted.
 */
@DatabaseTable(tableName = "deletedNotes")
public class DeletedNoteEntity {
    @DatabaseField(columnName = "Id", generatedId = true)
    public int noteId;

    @DatabaseField(foreign = true)
    public NoteEntity note;

    public DeletedNoteEntity() {}

    public DeletedNoteEntity(int unused) {}
}
