/*
 * Kotlin suspend lambda that stores a new serial number on a saved pen and flags user data for
 * upload. create copies the captured repository, id and serial number into a fresh instance for
 * each continuation, and invoke runs that instance at once. The body has no suspension point, so
 * it finishes in one call and returns a Boolean.
 */
package unnamed;

import com.torvodor.app.database.AppDatabaseImpl;
import com.torvodor.app.database.UploadDataSentEntity;
import com.torvodor.app.database.pas.PenEntity;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PenUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String penId;
    public final String serialNumber;
    public final PenRepository penRepository;

    public PenUpdateCoroutine(PenRepository penRepository, String penId, String serialNumber, Continuation continuation) {
        super(2, continuation);
        this.penId = penId;
        this.serialNumber = serialNumber;
        this.penRepository = penRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PenUpdateCoroutine(penRepository, penId, serialNumber, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PenUpdateCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failed resume result is rethrown before any database work starts.
            ResultKt.throwOnFailure(result);
            // A null id or serial number, or a null pen list from the DAO, skips all writes and
            // yields false.
            if (penId != null && serialNumber != null) {
                PenRepository penRepository = this.penRepository;
                List<PenEntity> penEntities = penRepository.penDao.queryForAll();
                if (penEntities != null) {
                    PenEntity pen = PenRepository.findPen(penRepository, penEntities, this.penId);
                    pen.setSerialNumber(serialNumber);
                    pen.markUpdated();
                    // The pen is saved before the upload flag, so the flag is raised only after
                    // the new serial number is stored.
                    penRepository.penDao.createOrUpdate(pen);
                    AppDatabaseImpl database = penRepository.database;
                    UploadDataSentEntity userData = database.getUploadDataSent();
                    userData.forceUpload = true;
                    database.uploadDataSentDao.createOrUpdate(userData);
                    // Logging pen_updated with the pen's identifier comes last, after both writes,
                    // and true marks a completed update.
                    PenRepository.logEvent(penRepository, "pen_updated", pen.getIdentifier(), "");
                    return true;
                }
            }
            return false;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions from the DAO calls without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
