/*
 * Tests the note flow end to end under Robolectric. It opens the note editor for a selected
 * glucose reading and saves, edits and deletes notes in the app database. It also shows a note's
 * balloon on the home screen, uploads note contents to a local backend server, and turns new pen
 * doses into notes. The tests share one database built on the test application and a fixed UTC
 * reading time. Notes are checked through the note DAO, and editors are started from the intents
 * the code under test fired, as recorded by the shadow activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import backend.BackendServer;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.Sensor;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TrendArrow;
import com.freestylelibre.app.ar.R;
import com.google.gson.JsonObject;
import com.torvodor.app.core.App;
import com.torvodor.app.database.AppDatabaseImpl;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.jobs.DataUploadJob;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.HomeActivity;
import com.torvodor.app.ui.HomeGraphTest;
import com.torvodor.app.ui.notes.NotesEntryActivity;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    /**
     * Created for each test instance on the Robolectric application; its DAOs read back what the
     * screens stored.
     */
    private final AppDatabaseImpl db = new AppDatabaseImpl(RuntimeEnvironment.getApplication());
    /**
     * Fixed reading time in UTC; stored note timestamps are compared against its milliseconds.
     */
    private final DateTime readingTime = new DateTime(2026, 5, 1, 8, 30, DateTimeZone.UTC);

    private ShadowActivity.IntentForResult openEditor(NoteViewModel model, Activity activity) {
        // Runs the note entry coroutine body directly with null arguments, then takes the activity
        // it started for a result. Every editor start in these tests uses request code 102.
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
        // Selects a reading that has both a real-time value and a scan record with id 7.
        model.selectedReading.setValue(new ReadingSelection(new GlucoseReading(new RealTimeGlucose(3), scan, readingTime)));

        Intent add = openEditor(model, activity).intent;
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        NotesEntryActivity screen = Robolectric.buildActivity(NotesEntryActivity.class, add).setup().get();
        // A new note shows no delete button.
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.note_delete).getVisibility());
        ((EditText) screen.findViewById(R.id.note_comment)).setText("breakfast");
        // Saving finishes the editor and stores one note with the reading's time and the scan
        // record's id.
        screen.findViewById(R.id.note_save).performClick();
        assertTrue(screen.isFinishing());
        List<NoteEntity> saved = db.noteDao.queryForAll();
        assertEquals(1, saved.size());
        assertEquals(readingTime.getMillis(), saved.get(0).timestampUTC);
        assertEquals(Integer.valueOf(7), saved.get(0).currentGlucoseRecordId);

        // Opening again for the same reading finds the stored note, so it starts an edit instead
        // of an insert and loads the saved comment.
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
        // With editing on, an insert is started even though a note exists for the selected
        // reading, and the insert carries a date-time extra.
        Intent fresh = openEditor(model, activity).intent;
        assertEquals(Intent.ACTION_INSERT, fresh.getAction());
        assertNotNull(fresh.getSerializableExtra(NotesEntryActivity.EXTRA_DATE_TIME));
    }

    private static NotesEntryActivity editorFrom(HomeActivity home) {
        // Taps the home screen's note button, then builds the editor from the intent that tap
        // recorded.
        home.findViewById(R.id.home_note_button).performClick();
        return Robolectric.buildActivity(NotesEntryActivity.class, Shadows.shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void noteContentEnteredFromTheHomeScreenIsEditedShownAndUploaded() throws Exception {
        // Feeds the sensor supplier directly: a sensor valid for one day (86400000 ms) and two
        // scans an hour apart, the later one ten minutes ago and trimmed to whole seconds.
        SAS sas = (SAS) App.instance.sensorSupplier.get();
        sas.selectSensor(new Sensor("user", "0M0001", new Date(), new Date(System.currentTimeMillis() + 86400000L), false));
        DateTime scanned = DateTime.now(DateTimeZone.UTC).withMillisOfSecond(0).minusMinutes(10);
        sas.addCurrentGlucose(new CurrentGlucose<>(1, scanned.minusHours(1), 140, TrendArrow.STABLE));
        sas.addCurrentGlucose(new CurrentGlucose<>(2, scanned, 100, TrendArrow.STABLE));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Waits until the home screen has selected a reading before the note button is used.
        HomeGraphTest.await(() -> home.noteViewModel.selectedReading.getValue() != null);

        // a new note saved with nothing entered is not stored
        editorFrom(home).findViewById(R.id.note_save).performClick();
        // An empty new note is not stored on save, so the count stays 0.
        assertEquals(0, db.noteDao.countOf());

        NotesEntryActivity screen = editorFrom(home);
        ((Spinner) screen.findViewById(R.id.note_food_type)).setSelection(2);
        ((EditText) screen.findViewById(R.id.note_carbs)).setText("45");
        ((EditText) screen.findViewById(R.id.note_rapid_insulin)).setText("4.5");
        ((Spinner) screen.findViewById(R.id.note_exercise)).setSelection(3);
        ((EditText) screen.findViewById(R.id.note_exercise_minutes)).setText("30");
        screen.findViewById(R.id.note_save).performClick();

        // Opening again for the same reading edits the saved note. The long-acting insulin field
        // was never filled and stays empty.
        NotesEntryActivity editor = editorFrom(home);
        assertEquals(Intent.ACTION_EDIT, editor.getIntent().getAction());
        assertEquals(2, ((Spinner) editor.findViewById(R.id.note_food_type)).getSelectedItemPosition());
        assertEquals("45", text(editor, R.id.note_carbs));
        assertEquals("4.5", text(editor, R.id.note_rapid_insulin));
        assertEquals("", text(editor, R.id.note_long_insulin));
        assertEquals(3, ((Spinner) editor.findViewById(R.id.note_exercise)).getSelectedItemPosition());
        assertEquals("30", text(editor, R.id.note_exercise_minutes));

        // back on the home screen the note's mark opens its balloon
        controller.pause().resume();
        ViewGroup icons = home.findViewById(R.id.note_icons);
        HomeGraphTest.await(() -> icons.getChildCount() == 1);
        View root = home.getWindow().getDecorView();
        // Laid out first so that the tap lands on the icon's position.
        HomeGraphTest.layout(root);
        HomeGraphTest.tapOn(root, icons.getChildAt(0));
        // The balloon joins carbs, exercise and rapid-acting insulin with a middle dot; the empty
        // long-acting field does not appear.
        assertEquals("45 g carbs · Exercise 30 min · 4.5 units rapid-acting insulin", text(home, R.id.note_contents));

        // A local server on a free port (0) serves files from the stubs folder, and its base URL
        // replaces the API endpoint in the country config, which is then parsed again.
        BackendServer server = BackendServer.start(0, new File("stubs/backend/files"));
        App.countryConfig.jsonObject.put(ConfigKey.ApiEndpoint.name(), server.baseUrl());
        App.countryConfig.parse(App.countryConfig.jsonObject);
        // The upload is made with a user token stored in the session preferences.
        AppPreferences.getPreferences(home, true).edit().putString(SessionPrefs.KEY_USER_TOKEN, "token-1").commit();
        // The server is stopped after the upload call returns, and then the first request it
        // received on /upload is read.
        DataUploadJob.upload(home, (ApiService) App.dependencyGraph.apiProvider.get(), db);
        server.stop();
        JsonObject log = server.received("/upload").get(0).body.getAsJsonObject("measurementLog");
        JsonObject food = log.getAsJsonArray("foodEntries").get(0).getAsJsonObject();
        // Grams come back as a double, so 45 reads as 45.0, while exercise minutes come back as a
        // string.
        assertEquals("LUNCH 45.0", food.get("foodType").getAsString() + " " + food.get("gramsCarbs").getAsDouble());
        assertEquals(4.5, log.getAsJsonArray("insulinEntries").get(0).getAsJsonObject().get("units").getAsDouble(), 0);
        JsonObject exercise = log.getAsJsonArray("genericEntries").get(0).getAsJsonObject().getAsJsonObject("extendedProperties");
        assertEquals("HIGH 30", exercise.get("exerciseIntensity").getAsString() + " " + exercise.get("exerciseMinutes").getAsString());
    }

    @Test
    public void storedNoteDeletedFromTheEditor() throws Exception {
        // Stores a note directly, then opens it for edit through the real-time glucose intent
        // factory.
        NoteEntity note = new NoteEntity();
        note.timestampUTC = readingTime.getMillis();
        db.noteDao.create(note);
        Intent edit = NotesEntryActivity.intentForRealTimeGlucose(RuntimeEnvironment.getApplication(), note, new RealTimeGlucose(3));
        NotesEntryActivity editor = Robolectric.buildActivity(NotesEntryActivity.class, edit).setup().get();
        editor.findViewById(R.id.note_delete).performClick();
        assertTrue(editor.isFinishing());
        // Deleting only flags the note: its row stays with deleted set, and an entry for it is
        // added to the deleted-note table.
        assertTrue(db.noteDao.queryForId(note.noteId).deleted);
        assertEquals(note.noteId, db.deletedNoteDao.queryForAll().get(0).note.noteId);
    }

    @Test
    public void balloonTapOpensTheNoteForEditAndClosesTheBalloon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Builds by hand the views the listener looks up by id: a balloon scroll view holding a
        // contents layout with one child.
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

        // A move is not consumed. A down press is consumed: it empties the balloon, hides the
        // scroll view and starts the editor for note 5.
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
        // Each dose row is written through a new repository on the same database. newDose decides
        // whether the sync below picks the dose up.
        PenDoseEntity dose = new PenDoseEntity();
        dose.timestampUtc = timestamp;
        dose.newDose = isNew;
        new PenRepository(db, null).penDoseDao.create(dose);
        return dose;
    }

    @Test
    public void notesMadeForNewPenDosesOnlyOnce() throws Exception {
        PenRepository source = new PenRepository(db, null);
        // 10:30 at +02:00 is 08:30 UTC, the reading time the created note must carry.
        PenDoseEntity fresh = dose("2026-05-01T10:30:00.000+02:00", true);
        dose("2026-05-01T11:00:00.000+02:00", false);
        // A new dose whose time cannot be parsed yields no note.
        dose("not a time", true);

        // Running the sync twice still gives one note, so a dose is not turned into a note again.
        new PenDoseNoteSync(source, null).invoke(null, null);
        new PenDoseNoteSync(source, null).invoke(null, null);

        List<NoteEntity> notes = db.noteDao.queryForAll();
        assertEquals(1, notes.size());
        assertEquals(readingTime.getMillis(), notes.get(0).timestampUTC);
        assertEquals(fresh.id, notes.get(0).penDoseEntity.id);
        // its balloon row says it is a pen dose
        assertEquals("Pen dose", NoteFormatter.describe(RuntimeEnvironment.getApplication(), notes.get(0), R.string.noteBalloonSeparator, false));
    }
}
