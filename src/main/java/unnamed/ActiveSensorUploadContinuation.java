package unnamed;

import com.torvodor.app.jobs.ActiveSensorUploadJob;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActiveSensorUploadContinuation extends ContinuationImpl {
    public Object result;
    public final ActiveSensorUploadJob job;
    public int suspendState;

    public ActiveSensorUploadContinuation(ActiveSensorUploadJob job, Continuation continuation) {
        super(continuation);
        this.job = job;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of suspendState, marking this as a resumption, before control goes back
        // to job.doWorkOnIo.
        this.suspendState |= 0x80000000;
        return this.job.doWorkOnIo(this);
    }
}
