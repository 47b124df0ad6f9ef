/*
 * Robolectric tests with native graphics at xxhdpi put readings into the app's SAS sensor supplier
 * and notes into the app database, build HomeActivity, and check the glucose chart, the row of
 * note icons, the balloon a tap opens, and the home note button's insert-then-edit flow. The
 * public static helpers are used in a fixed order: await polls the main looper until data has
 * arrived, layout forces a 1080x1920 layout, tapOn sends a touch and runs the posted click, and
 * png saves what is on screen under target. Data is always seeded before the activity is built,
 * and layout runs again after each tap so that sizes are read only after the views have been
 * measured and laid out.
 */
package com.torvodor.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.Sensor;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TrendArrow;
import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.charts.components.llLineChart.LLLineChartView;
import com.torvodor.app.ui.notes.NotesEntryActivity;
import com.torvodor.app.ui.widget.NoteIconView;
import com.torvodor.app.ui.widget.RelativeTimeTextView;

import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The home screen's glucose graph with its note and time-zone balloons, and its note button (on a 3x density screen). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class HomeGraphTest {
    /**
     * Current UTC time truncated to the whole minute and moved 30 minutes back, so every derived
     * timestamp is exact to the millisecond; at 10:47:33.512 this gives 10:17:00.000. All reading
     * and note times in both tests are computed from this value.
     */
    private final DateTime newest = DateTime.now(DateTimeZone.UTC).withSecondOfMinute(0).withMillisOfSecond(0).minusMinutes(30);
    /**
     * The tests write readings through the app's own supplier, which this cast expects to be a
     * SAS.
     */
    private final SAS sas = (SAS) App.instance.sensorSupplier.get();

    /**
     * Checks first, then sleeps 10 ms and idles the main looper, up to 500 rounds or about 5 s, so
     * results posted from other threads get delivered; the final assert fails the test if the
     * condition never became true.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Measures with exact specs and lays out twice at 1080x1920 pixels; the second pass picks up
     * anything the first pass changed, so the sizes read afterwards have settled.
     */
    public static void layout(View root) {
        for (int pass = 0; pass < 2; pass++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
    }

    /**
     * The bitmap takes the root's current size, so the root must be laid out first: a zero width
     * or height makes createBitmap throw. PNG is lossless, so the quality of 100 has no effect,
     * and the name is a path relative to the working directory.
     */
    public static Bitmap png(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(name)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    /**
     * Sends a down and an up at the same instant and point, which forms a tap; x and y are in the
     * coordinates of the view that receives the events.
     */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A tap on the middle of the target, dispatched from the window's root. */
    public static void tapOn(View root, View target) {
        // getLocationInWindow gives the target's top-left corner in window pixels, and half of its
        // size is added to reach the centre; a 60x90 view at (100, 400) is tapped at (130, 445).
        // The root must therefore start at the window origin, as the decor view does.
        int[] at = new int[2];
        target.getLocationInWindow(at);
        tap(root, at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idle(); // the click is posted
    }

    @Test
    public void graphDrawsTheReadingsAndANoteTapShowsItsBalloon() throws Exception {
        // The sensor starts now and ends 86400000 ms (24 hours) later, so it covers the whole
        // reading span.
        sas.selectSensor(new Sensor("user", "0M0001", new java.util.Date(), new java.util.Date(System.currentTimeMillis() + 86400000L), false));
        // Adds 25 readings (i = 0 to 24) spaced 15 minutes apart, with i = 24 at newest and i = 0
        // six hours earlier; the values follow 120 + 60·sin(i/3) and so stay between 60 and 180.
        for (int i = 0; i <= 24; i++) {
            sas.addCurrentGlucose(new CurrentGlucose<>(i, newest.minusMinutes(15 * (24 - i)), 120 + 60 * Math.sin(i / 3.0), TrendArrow.STABLE));
        }
        NoteEntity note = new NoteEntity();
        // At i = 14, sin(14/3) is about −0.999, which gives about 60.0, the lowest value; that
        // reading is at newest minus 15·(24 − 14) = 150 minutes.
        note.timestampUTC = newest.minusMinutes(150).getMillis(); // at the lowest reading: its mark sits on the line
        note.timeZoneLocal = "UTC";
        note.comment = "lunch";
        App.instance.database.noteDao.create(note);
        NoteEntity travelled = new NoteEntity();
        // One hour before newest in +03:00, while the earlier note is in UTC, so the zone changes
        // between the two notes.
        travelled.timestampUTC = newest.minusHours(1).getMillis();
        travelled.timeZoneLocal = "+03:00";
        travelled.comment = "landed";
        App.instance.database.noteDao.create(travelled);

        // The activity is built only after the seeding, so its first load already includes the
        // readings and notes.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LLLineChartView chart = home.findViewById(R.id.glucose_chart);
        // Chart data arrives after setup, so the test waits for it before laying out.
        await(() -> chart.getData() != null);
        View root = home.getWindow().getDecorView();
        layout(root);
        // One chart entry for each of the 25 readings.
        assertEquals(25, chart.getData().getDataSetByIndex(0).getEntryCount());
        // The last-reading time is that of i = 24, which equals newest.
        assertEquals(newest.getMillis(), ((RelativeTimeTextView) home.findViewById(R.id.last_reading_time)).time);
        // axis labels 12 dp high
        assertEquals(12 * home.getResources().getDisplayMetrics().density, chart.getAxisLeft().getTextSize(), 0.01f);
        ViewGroup icons = home.findViewById(R.id.note_icons);
        // Index 0 is the lunch note's mark and index 1 is the label for the time-zone change.
        assertEquals(3, icons.getChildCount());
        // The content description holds JSON text, and its icon field names the kind of mark.
        assertEquals("Note Icon", new org.json.JSONObject(((NoteIconView) icons.getChildAt(0)).getContentDescription().toString()).get("icon"));
        assertEquals("+3:00", ((TextView) icons.getChildAt(1)).getText().toString());
        png(root, "target/home-graph.png");

        // a tap on the note's mark opens its balloon; its row opens the note editor on that note
        tapOn(root, icons.getChildAt(0));
        // Lays out again so the balloon opened by the tap has a size before it is drawn and
        // checked.
        layout(root);
        png(root, "target/home-graph-balloon.png");
        ViewGroup contents = home.findViewById(R.id.balloon_contents);
        assertEquals(View.VISIBLE, home.findViewById(R.id.balloon_scroll).getVisibility());
        // Only the lunch note sits at this mark, so the balloon has a single row.
        assertEquals(1, contents.getChildCount());
        assertTrue(((TextView) contents.getChildAt(0).findViewById(R.id.note_contents)).getText().toString().contains("lunch"));
        contents.getChildAt(0).findViewById(R.id.noteButton).performClick();
        ShadowActivity.IntentForResult editor = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_EDIT, editor.intent.getAction());
        // Notes are compared by id because the parcelled extra is a separate object.
        assertEquals(note.noteId, ((NoteEntity) editor.intent.getParcelableExtra(NotesEntryActivity.EXTRA_NOTE)).noteId);
        // Clicking the row's button also hides the balloon.
        assertEquals(View.GONE, home.findViewById(R.id.balloon_scroll).getVisibility());

        // the time-zone change between the notes has its balloon too, tall enough for its text
        tapOn(root, icons.getChildAt(1));
        layout(root);
        png(root, "target/home-graph-time-zone.png");
        assertEquals("Time zone changed from UTC+00:00 to UTC+03:00 (+3:00)",
                ((TextView) contents.getChildAt(0).findViewById(R.id.note_contents)).getText().toString());
        View balloon = home.findViewById(R.id.balloon_scroll);
        // The balloon's laid-out height equals its measured height, so its text is not cut off.
        assertEquals(balloon.getMeasuredHeight(), balloon.getHeight());
    }

    @Test
    public void noteButtonKeepsTheNewestReadingsTimeAndEditsThatNoteAgain() throws Exception {
        sas.selectSensor(new Sensor("user", "0M0001", new java.util.Date(), new java.util.Date(System.currentTimeMillis() + 86400000L), false));
        // A single real-time reading with record id 12 at newest, so the note button refers to it.
        sas.addRealTimeGlucose(new RealTimeGlucose(12, newest));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The note button acts on the selected reading, which arrives after setup.
        await(() -> home.noteViewModel.selectedReading.getValue() != null);

        home.findViewById(R.id.home_note_button).performClick();
        Intent insert = shadowOf(home).getNextStartedActivityForResult().intent;
        // No note exists for this reading yet, so the button asks to insert one.
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        // The editor is built from the intent the home screen started, so it carries the reading's
        // time and record.
        NotesEntryActivity screen = Robolectric.buildActivity(NotesEntryActivity.class, insert).setup().get();
        ((EditText) screen.findViewById(R.id.note_comment)).setText("walk");
        screen.findViewById(R.id.note_save).performClick();
        List<NoteEntity> saved = App.instance.database.noteDao.queryForAll();
        assertEquals(1, saved.size());
        // The saved note takes the reading's time and links the real-time record with id 12.
        assertEquals(newest.getMillis(), saved.get(0).timestampUTC);
        assertEquals(Integer.valueOf(12), saved.get(0).realtimeGlucoseRecordId);

        home.findViewById(R.id.home_note_button).performClick();
        Intent edit = shadowOf(home).getNextStartedActivityForResult().intent;
        // Now that a note exists at the selected reading, the same button opens that note for
        // editing instead.
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(saved.get(0).noteId, ((NoteEntity) edit.getParcelableExtra(NotesEntryActivity.EXTRA_NOTE)).noteId);

        // a scan newer than the real-time reading: its note keeps the scan's time and record, and opens again for edit
        DateTime scanned = newest.plusMinutes(2);
        // A scan two minutes newer than the real-time reading, with record id 305.
        sas.addCurrentGlucose(new CurrentGlucose<>(305, scanned, 110, TrendArrow.STABLE));
        // Pausing and resuming makes the screen pick up the newer scan, which the await below
        // waits for by checking that the selected reading carries a currentGlucose.
        controller.pause().resume();
        await(() -> home.noteViewModel.selectedReading.getValue().reading.currentGlucose != null);
        home.findViewById(R.id.home_note_button).performClick();
        screen = Robolectric.buildActivity(NotesEntryActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) screen.findViewById(R.id.note_comment)).setText("scan");
        screen.findViewById(R.id.note_save).performClick();
        NoteEntity scanNote = App.instance.database.noteDao.queryForEq("comment", "scan").get(0);
        assertEquals(scanned.getMillis(), scanNote.timestampUTC);
        // The scan note links the scan's record (305) in currentGlucoseRecordId rather than a
        // real-time record.
        assertEquals(Integer.valueOf(305), scanNote.currentGlucoseRecordId);
        home.findViewById(R.id.home_note_button).performClick();
        edit = shadowOf(home).getNextStartedActivityForResult().intent;
        // A third click edits the scan note, so the button follows the newest reading.
        assertEquals(scanNote.noteId, ((NoteEntity) edit.getParcelableExtra(NotesEntryActivity.EXTRA_NOTE)).noteId);
    }
}
