/*
 * A Kotlin coroutine body that makes sure every pen dose flagged newDose has a note. It loads
 * those doses, skips any that a note already links to through the penDose column, and for each of
 * the rest parses the dose's UTC timestamp and saves a new NoteEntity tied to the dose. The body
 * has no suspension points, so invoke runs it to the end on the calling thread and returns Unit. A
 * dose whose timestamp cannot be parsed is logged and left without a note, so a later run tries it
 * again.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.pas.PenDoseEntity;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;

public final class PenDoseNoteSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PenRepository repository;

    public PenDoseNoteSync(PenRepository repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each invocation gets a new instance that carries the same repository.
        return new PenDoseNoteSync(this.repository, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        PenDoseNoteSync penDoseNoteSync = (PenDoseNoteSync) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        penDoseNoteSync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            String message;
            CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if the coroutine was resumed with a failure result.
            ResultKt.throwOnFailure(result);
            PenRepository.logCall("getAllNewDoses()", "");
            SelectArg arg = new SelectArg(Boolean.TRUE);
            // The newDose flag is only read here, not cleared, so the note-existence check below
            // is what stops repeated runs from creating duplicate notes.
            List newDoses = this.repository.penDoseDao.queryForEq("newDose", arg);
            Intrinsics.checkNotNullExpressionValue(newDoses, "penDoseDao.queryForEq(Pe\u2026EW_DOSE, SelectArg(true))");
            // The pattern expects ISO-8601 text with milliseconds and an offset such as Z or
            // +01:00. The offset in the text fixes the instant, so the null time zone and locale,
            // which mean the defaults, do not shift it.
            FastDateFormat dateFormatter = FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", null, null);
            for (PenDoseEntity penDoseEntity : (List<PenDoseEntity>) newDoses) {
                Dao dao = this.repository.noteDao;
                int doseId = penDoseEntity.getId();
                if (dao.queryForEq("penDose", Integer.valueOf(doseId)).isEmpty()) {
                    try {
                        Date date = dateFormatter.parse(penDoseEntity.getTimestampUtc());
                        NoteEntity noteEntity = new NoteEntity();
                        // The note stores the dose's instant as epoch milliseconds, together with
                        // the device's current zone ID rather than the zone where the dose was
                        // taken.
                        noteEntity.timestampUTC = date.getTime();
                        noteEntity.timeZoneLocal = TimeZone.getDefault().getID();
                        noteEntity.penDoseEntity = penDoseEntity;
                        this.repository.noteDao.createOrUpdate(noteEntity);
                    } catch (ParseException e) {
                        // A blank timestamp gets its own message, since it points to an empty dose
                        // record; otherwise the bad text itself is logged. The loop then moves on
                        // to the next dose.
                        if (StringUtils.isBlank(penDoseEntity.getTimestampUtc())) {
                            message = "doseEntity.timestampUTC is blank - empty object?";
                        } else {
                            message = "error parsing doseEntity.timestampUTC=" + penDoseEntity.getTimestampUtc();
                        }
                        AppLog.error(e, message);
                    }
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
