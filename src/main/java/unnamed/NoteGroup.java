package unnamed;

import com.torvodor.app.database.NoteEntity;

import java.util.List;

/** The notes shown together at one point of the glucose chart. */
public final class NoteGroup {
    public final List<NoteEntity> notes;

    public NoteGroup(List<NoteEntity> notes) {
        this.notes = notes;
    }
}
