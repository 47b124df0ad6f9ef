/*
 * Coroutine body that opens the note entry screen for the selected glucose reading. It starts from
 * a new-note intent stamped with the current time. When a reading is selected and the view model
 * is not editing, that intent is replaced by one tied to the reading. The reading-based intent
 * targets an existing note whose UTC timestamp matches exactly, or a new note if there is none.
 * The match uses current glucose when that is the newest data and the reading's own timestamp
 * otherwise. The chosen intent is launched for result with request code 102. A note lookup that
 * throws SQLException is logged and treated as no match.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimestampType;
import com.torvodor.app.database.NoteDao;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.ui.notes.NotesEntryActivity;

import java.sql.SQLException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

public final class NoteEntryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final NoteViewModel viewModel;

    /**
     * Arity 2 matches Function2. The view model is the only captured state, passed on to each
     * instance that create builds.
     */
    public NoteEntryCoroutine(NoteViewModel noteViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = noteViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NoteEntryCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        ((NoteEntryCoroutine) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        // invokeSuspend never suspends here, so this always returns Unit after the work is done.
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the coroutine resumed with a failure, before anything is logged or
        // launched.
        ResultKt.throwOnFailure(result);
        AppLog.info("Time to edit or add note");

        Object selection = viewModel.selectedReading.getValue();
        // With no selection, reading is null and the new-note intent is kept.
        GlucoseReading reading = selection != null ? ((ReadingSelection) selection).reading : null;

        Boolean editingObject = (Boolean) viewModel.getStateHolder().editing.getValue();

        // An unset editing flag counts as not editing.
        boolean editing = editingObject == null ? Boolean.FALSE : editingObject;

        // Default intent for a blank note at the current time. Only the reading-based branch below
        // replaces it.
        Intent noteEntryIntent = NotesEntryActivity.intentForNewNote(viewModel.getContext(), DateTime.now());

        // While editing, the selected reading is ignored.
        if (!editing && reading != null) {
            noteEntryIntent = intentForReading(reading);
        } else {
            AppLog.info("Displaying a new note");
        }

        // The reading-based intent can be null, for example when the view model has no context on
        // the current-glucose path. Nothing is launched then.
        if (noteEntryIntent != null) {
            viewModel.startActivityForResult(noteEntryIntent, 102);
        }
        return Unit.INSTANCE;
    }

    private Intent intentForReading(GlucoseReading reading) {
        RealTimeGlucose realtime = reading.realtimeGlucose;
        // Built first as the fallback: a new real-time note with no existing note entity.
        Intent resultIntent = NotesEntryActivity.intentForRealTimeGlucose(viewModel.getContext(), null, realtime);

        // The newer data source decides whether notes are matched against current glucose or
        // against the reading's timestamp.
        if (reading.isCurrentGlucoseNewest()) {
            AppLog.info("Current glucose is the newest reading to associate with a note");
            return intentForCurrentGlucose(realtime, reading, resultIntent);
        } else {
            return intentForRealtimeGlucose(realtime, reading, resultIntent);
        }
    }

    private Intent intentForCurrentGlucose(RealTimeGlucose realtime, GlucoseReading reading, Intent resultIntent) {
        NoteEntity existingNote = null;
        CurrentGlucose currentGlucose = reading.currentGlucose;

        // Without current glucose, the new-note real-time intent from the realtime reading is used as
        // is.
        if (currentGlucose == null) {
            return resultIntent;
        }
        Context appContext = viewModel.getContext();
        DateTime timestamp = reading.getTimestampUTC();

        Intent intent = null;
        // Without a context, the new-note intent for current glucose stays null. Otherwise it is
        // an INSERT intent carrying the current glucose and the reading's timestamp as extras.
        if (appContext != null) {
            intent = new Intent(appContext, NotesEntryActivity.class);
            intent.setAction("android.intent.action.INSERT");
            intent.putExtra("com.freestylelibre.app.ar.extras.CURRENT_GLUCOSE", currentGlucose);
            intent.putExtra("com.freestylelibre.app.ar.extras.DATE_TIME", timestamp);
        }

        Intent noteEntryIntent = intent;

        try {
            // A null database skips the search, which leads to a new note.
            NoteDao noteDao = (NoteDao) viewModel.database;
            if (noteDao != null) {
                DateTime currentGlucoseTimestamp = (DateTime) currentGlucose.getTimestampUTC();
                // Candidates come from findNotesBetween with a start five minutes before the
                // current glucose timestamp. Each candidate is then compared exactly, in
                // milliseconds.
                DateTime fiveMinutesAgo = currentGlucoseTimestamp.minusMinutes(5);
                Iterable recentNotes = noteDao.findNotesBetween(fiveMinutesAgo, TimestampType.UTC);

                for (Object element : recentNotes) {
                    NoteEntity note = (NoteEntity) element;
                    // The first exact match wins, and later notes with the same timestamp are
                    // ignored. A note one millisecond off does not match.
                    if (note.timestampUTC == ((DateTime) currentGlucose.getTimestampUTC()).getMillis()) {
                        existingNote = note;
                        break;
                    }
                }
            }
        } catch (SQLException e) {
            // A failed lookup is logged and then handled like no existing note.
            AppLog.error(e);
        }
        NoteEntity existingNoteEntity = existingNote;

        if (existingNoteEntity != null) {
            Intent existingNoteIntent = NotesEntryActivity.intentForCurrentGlucose(viewModel.getContext(), existingNoteEntity, currentGlucose, reading.getTimestampUTC());
            // If intentForCurrentGlucose gives no intent, the new-note intent for current glucose is used instead.
            if (existingNoteIntent != null) {
                AppLog.info("Displaying an existing note to associated with current glucose");
                noteEntryIntent = existingNoteIntent;
            } else {
                // Falls back to the new-note intent for current glucose, which is null when there
                // was no context.
                noteEntryIntent = intent;
            }
        } else {
            AppLog.info("Displaying a new note to be associated with current glucose");
            noteEntryIntent = intent;
        }
        return noteEntryIntent;
    }

    private Intent intentForRealtimeGlucose(RealTimeGlucose realtime, GlucoseReading reading, Intent resultIntent) {
        Intent noteEntryIntent = resultIntent;
        BaseDateTime readingTimestamp = null;
        NoteEntity existingNote = null;

        try {
            readingTimestamp = reading.getTimestampUTC();
            // A reading without a timestamp skips the lookup, so the new-note real-time intent is kept.
            if (readingTimestamp != null) {
                NoteDao noteDao = (NoteDao) viewModel.database;
                if (noteDao != null) {
                    // Unlike the current-glucose path, this scans every note with no time window.
                    Iterable allNotes = noteDao.findAllNotes();
                    for (Object element : allNotes) {
                        NoteEntity note = (NoteEntity) element;
                        // Exact millisecond equality with the reading's UTC timestamp; the first
                        // match wins.
                        boolean timestampMatches = note.timestampUTC == readingTimestamp.getMillis();
                        if (timestampMatches) {
                            existingNote = note;
                            break;
                        }
                    }
                }
            }
        } catch (SQLException e) {
            // A failed lookup is logged and the real-time new-note fallback is kept.
            AppLog.error(e);
        }
        NoteEntity existingNoteEntity = existingNote;

        if (existingNoteEntity != null) {
            Intent existingNoteIntent = NotesEntryActivity.intentForRealTimeGlucose(viewModel.getContext(), existingNoteEntity, realtime);
            // If intentForRealTimeGlucose gives no intent, the new-note real-time intent is kept.
            if (existingNoteIntent != null) {
                AppLog.info("Displaying an existing note to associated with realtime glucose");
                noteEntryIntent = existingNoteIntent;
            }
        } else {
            AppLog.info("Displaying a new note to be associated with realtime glucose");
        }
        return noteEntryIntent;
    }
}
