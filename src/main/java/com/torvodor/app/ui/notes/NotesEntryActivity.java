package com.torvodor.app.ui.notes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.freestylelibre.app.ar.R;
import com.torvodor.app.database.AppDatabaseImpl;
import com.torvodor.app.database.DatabaseWriteTask;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.types.ExerciseType;
import com.torvodor.app.types.FoodType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.TimeZone;

import org.joda.time.DateTime;

import unnamed.AppLog;
import unnamed.TimeFormatUtil;

/**
 * The notes entry screen: a new note (action INSERT) at the given time, linked to the given
 * current or real-time glucose, or an existing note (action EDIT): its meal and carbs, rapid- and
 * long-acting insulin, exercise and minutes, and comment. Save stores it (a new note only when it has
 * content) and returns RESULT_OK to the caller (request code 102).
 */
public class NotesEntryActivity extends Activity {
    public static final String EXTRA_NOTE = "com.freestylelibre.app.ar.extras.NOTE";
    public static final String EXTRA_CURRENT_GLUCOSE = "com.freestylelibre.app.ar.extras.CURRENT_GLUCOSE";
    public static final String EXTRA_REALTIME_GLUCOSE = "com.freestylelibre.app.ar.extras.REALTIME_GLUCOSE";
    public static final String EXTRA_DATE_TIME = "com.freestylelibre.app.ar.extras.DATE_TIME";

    public NoteEntity note;

    private static Intent intent(Context context, NoteEntity note) {
        Intent intent = new Intent(context, NotesEntryActivity.class);
        intent.setAction(note == null ? Intent.ACTION_INSERT : Intent.ACTION_EDIT);
        if (note != null) {
            intent.putExtra(EXTRA_NOTE, note);
        }
        return intent;
    }

    /** A new note at the given time. */
    public static Intent intentForNewNote(Context context, DateTime dateTime) {
        return intent(context, null).putExtra(EXTRA_DATE_TIME, dateTime);
    }

    /** The note (a new one when null) for a current glucose at dateTime; null without a context. */
    public static Intent intentForCurrentGlucose(Context context, NoteEntity note, CurrentGlucose currentGlucose, DateTime dateTime) {
        if (context == null) {
            return null;
        }
        return intent(context, note).putExtra(EXTRA_CURRENT_GLUCOSE, currentGlucose).putExtra(EXTRA_DATE_TIME, dateTime);
    }

    /** The note (a new one when null) for a real-time glucose. */
    public static Intent intentForRealTimeGlucose(Context context, NoteEntity note, RealTimeGlucose glucose) {
        return intent(context, note).putExtra(EXTRA_REALTIME_GLUCOSE, glucose);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_entry);
        Intent intent = getIntent();
        note = intent.getParcelableExtra(EXTRA_NOTE);
        if (note == null) {
            note = new NoteEntity();
            RealTimeGlucose realtime = intent.getParcelableExtra(EXTRA_REALTIME_GLUCOSE);
            DateTime dateTime = (DateTime) intent.getSerializableExtra(EXTRA_DATE_TIME);
            // A real-time reading's note keeps that reading's own time and record.
            if (dateTime == null && realtime != null) {
                dateTime = realtime.getTimestampUTC();
            }
            note.timestampUTC = (dateTime != null ? dateTime : DateTime.now()).getMillis();
            note.timeZoneLocal = TimeZone.getDefault().getID();
            note.setCurrentGlucose(intent.getParcelableExtra(EXTRA_CURRENT_GLUCOSE));
            note.realtimeGlucose = realtime;
            if (realtime != null && note.currentGlucose == null) {
                note.realtimeGlucoseRecordId = realtime.getRecordNumber();
            }
        }
        ((TextView) findViewById(R.id.note_time)).setText(TimeFormatUtil.formatTime(this, note.getDateTime()));
        ((Spinner) findViewById(R.id.note_food_type)).setSelection(note.foodType == null ? 0 : note.foodType.ordinal() + 1);
        setNumber(R.id.note_carbs, note.foodCarbs);
        setNumber(R.id.note_rapid_insulin, note.fastInsulinDose);
        setNumber(R.id.note_long_insulin, note.slowInsulinDose);
        ((Spinner) findViewById(R.id.note_exercise)).setSelection(note.exerciseIntensity == null ? 0 : note.exerciseIntensity.ordinal() + 1);
        setNumber(R.id.note_exercise_minutes, note.exerciseMinutes == 0 ? null : (double) note.exerciseMinutes);
        ((EditText) findViewById(R.id.note_comment)).setText(note.comment);
        findViewById(R.id.note_save).setOnClickListener(view -> save());
        // Only a stored note (action EDIT) can be deleted.
        View deleteButton = findViewById(R.id.note_delete);
        deleteButton.setVisibility(Intent.ACTION_EDIT.equals(intent.getAction()) ? View.VISIBLE : View.GONE);
        deleteButton.setOnClickListener(view -> delete());
    }

    /** Marks the note deleted (with its deleted-note row, for the upload) and closes the screen. */
    public void delete() {
        try {
            new DatabaseWriteTask(new AppDatabaseImpl(getApplicationContext()), note, 1).call();
            setResult(RESULT_OK);
        } catch (SQLException e) {
            AppLog.error(e, "Deleting note failed");
        }
        finish();
    }

    // 45.0 as "45", 4.5 as "4.5", whatever the locale, so that number() reads it back.
    private void setNumber(int id, Double value) {
        ((EditText) findViewById(id)).setText(value == null ? "" : BigDecimal.valueOf(value).stripTrailingZeros().toPlainString());
    }

    /** The typed number, or null when the field is empty or holds no number. */
    private Double number(int id) {
        try {
            return Double.valueOf(((EditText) findViewById(id)).getText().toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Stores the note with what was entered and closes the screen; a new note without content is not stored. */
    public void save() {
        int food = ((Spinner) findViewById(R.id.note_food_type)).getSelectedItemPosition();
        note.foodType = food == 0 ? null : FoodType.values()[food - 1];
        note.foodCarbs = number(R.id.note_carbs);
        note.fastInsulinDose = number(R.id.note_rapid_insulin);
        note.slowInsulinDose = number(R.id.note_long_insulin);
        int exercise = ((Spinner) findViewById(R.id.note_exercise)).getSelectedItemPosition();
        note.exerciseIntensity = exercise == 0 ? null : ExerciseType.values()[exercise - 1];
        Double minutes = number(R.id.note_exercise_minutes);
        note.exerciseMinutes = minutes == null ? 0 : minutes.intValue();
        note.comment = ((EditText) findViewById(R.id.note_comment)).getText().toString();
        if (!note.hasContent() && Intent.ACTION_INSERT.equals(getIntent().getAction())) {
            finish();
            return;
        }
        try {
            new AppDatabaseImpl(getApplicationContext()).noteDao.createOrUpdate(note);
            setResult(RESULT_OK);
        } catch (SQLException e) {
            AppLog.error(e, "Saving note failed");
        }
        finish();
    }
}
