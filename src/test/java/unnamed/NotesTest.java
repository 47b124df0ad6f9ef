package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.freestylelibre.app.ar.R;
import com.torvodor.app.database.AppDatabaseImpl;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.ui.notes.NotesEntryActivity;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    private final AppDatabaseImpl db = new AppDatabaseImpl(RuntimeEnvironment.getApplication());
    private final DateTime readingTime = new DateTime(2026, 5, 1, 8, 30, DateTimeZone.UTC);

    private ShadowActivity.IntentForResult openEditor(NoteViewModel model, Activity activity) {
        new NoteEntryCoroutine(model, null).invoke(null, null);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(102, started.requestCode);
        return started;
    }

    @Test
    public void noteAddedForAReadingAndOpenedAgainForEdit() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NoteViewModel model = new NoteViewModel(activity, db);
        CurrentGlucose<DateTime> scan = new CurrentGlucose<>(7, readingTime);
        model.selectedReading.setValue(new ReadingSelection(new GlucoseReading(new RealTimeGlucose(3), scan, readingTime)));

        Intent add = openEditor(model, activity).intent;
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        NotesEntryActivity screen = Robolectric.buildActivity(NotesEntryActivity.class, add).setup().get();
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.note_delete).getVisibility());
        ((EditText) screen.findViewById(R.id.note_comment)).setText("breakfast");
        screen.findViewById(R.id.note_save).performClick();
        assertTrue(screen.isFinishing());
        List<NoteEntity> saved = db.noteDao.queryForAll();
        assertEquals(1, saved.size());
        assertEquals(readingTime.getMillis(), saved.get(0).timestampUTC);
        assertEquals(Integer.valueOf(7), saved.get(0).currentGlucoseRecordId);

        Intent edit = openEditor(model, activity).intent;
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        NotesEntryActivity editor = Robolectric.buildActivity(NotesEntryActivity.class, edit).setup().get();
        assertEquals("breakfast", ((EditText) editor.findViewById(R.id.note_comment)).getText().toString());
        assertEquals(saved.get(0).noteId, editor.note.noteId);

        // a real-time reading at the same time finds the note by scanning all notes
        model.selectedReading.setValue(new ReadingSelection(new GlucoseReading(new RealTimeGlucose(3), null, readingTime)));
        assertEquals(Intent.ACTION_EDIT, openEditor(model, activity).intent.getAction());

        // while editing, a new note at the current time
        model.getStateHolder().editing.setValue(true);
        Intent fresh = openEditor(model, activity).intent;
        assertEquals(Intent.ACTION_INSERT, fresh.getAction());
        assertNotNull(fresh.getSerializableExtra(NotesEntryActivity.EXTRA_DATE_TIME));
    }

    @Test
    public void storedNoteDeletedFromTheEditor() throws Exception {
        NoteEntity note = new NoteEntity();
        note.timestampUTC = readingTime.getMillis();
        db.noteDao.create(note);
        Intent edit = NotesEntryActivity.intentForRealTimeGlucose(RuntimeEnvironment.getApplication(), note, new RealTimeGlucose(3));
        NotesEntryActivity editor = Robolectric.buildActivity(NotesEntryActivity.class, edit).setup().get();
        editor.findViewById(R.id.note_delete).performClick();
        assertTrue(editor.isFinishing());
        assertTrue(db.noteDao.queryForId(note.noteId).deleted);
        assertEquals(note.noteId, db.deletedNoteDao.queryForAll().get(0).note.noteId);
    }

    @Test
    public void balloonTapOpensTheNoteForEditAndClosesTheBalloon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        android.widget.ScrollView scroll = new android.widget.ScrollView(activity);
        scroll.setId(R.id.balloon_scroll);
        android.widget.LinearLayout contents = new android.widget.LinearLayout(activity);
        contents.setId(R.id.balloon_contents);
        android.view.View button = new android.view.View(activity);
        contents.addView(button);
        scroll.addView(contents);
        activity.setContentView(scroll);
        NoteEntity note = new NoteEntity();
        note.noteId = 5;
        NoteBalloonClickListener listener = new NoteBalloonClickListener(note, new RealTimeGlucose(3),
                new CurrentGlucose<>(7, readingTime), activity, new com.torvodor.app.types.MockAnalytics());

        assertTrue(!listener.onTouch(button, android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, 0, 0, 0)));
        assertTrue(listener.onTouch(button, android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0)));

        assertEquals(0, contents.getChildCount());
        assertEquals(android.view.View.GONE, scroll.getVisibility());
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(102, started.requestCode);
        assertEquals(Intent.ACTION_EDIT, started.intent.getAction());
        assertEquals(5, ((NoteEntity) started.intent.getParcelableExtra(NotesEntryActivity.EXTRA_NOTE)).noteId);
    }

    private PenDoseEntity dose(String timestamp, boolean isNew) throws Exception {
        PenDoseEntity dose = new PenDoseEntity();
        dose.timestampUtc = timestamp;
        dose.newDose = isNew;
        new SuspendSource(db, null).penDoseDao.create(dose);
        return dose;
    }

    @Test
    public void notesMadeForNewPenDosesOnlyOnce() throws Exception {
        SuspendSource source = new SuspendSource(db, null);
        PenDoseEntity fresh = dose("2026-05-01T10:30:00.000+02:00", true);
        dose("2026-05-01T11:00:00.000+02:00", false);
        dose("not a time", true);

        new PenDoseNoteSync(source, null).invoke(null, null);
        new PenDoseNoteSync(source, null).invoke(null, null);

        List<NoteEntity> notes = db.noteDao.queryForAll();
        assertEquals(1, notes.size());
        assertEquals(readingTime.getMillis(), notes.get(0).timestampUTC);
        assertEquals(fresh.id, notes.get(0).penDoseEntity.id);
    }
}
