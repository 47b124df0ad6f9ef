package unnamed;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

/**
 * Puts the backend jobs on WorkManager as unique one-time work.
 */
public final class WorkScheduler {
    public static final SchedulerConfig config = new SchedulerConfig();

    private WorkScheduler() {
    }

    /**
     * @param job          the worker class
     * @param retry        a job rescheduling itself: the new run follows the current one;
     *                     otherwise a run already queued under workName is kept
     * @param workName     the unique work name
     * @param reason       why it is scheduled, for the log
     * @param cause        the failure that led to it, or null
     * @param delaySeconds the delay before the run
     * @param args         the job's arguments, given to it as the int array "data", or null
     */
    public static void schedule(Context context, Class<? extends ListenableWorker> job, boolean retry,
                                String workName, String reason, Throwable cause, int delaySeconds, int[] args) {
        AppLog.debug("Scheduling %s in %d s: %s%s", workName, delaySeconds, reason,
                cause == null ? "" : " (" + cause + ")");
        OneTimeWorkRequest.Builder request = new OneTimeWorkRequest.Builder(job)
                .setConstraints(config.constraints)
                .setBackoffCriteria(config.backoffPolicy, config.backoffSeconds, TimeUnit.SECONDS)
                .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
                .addTag(workName);
        if (args != null) {
            request.setInputData(new Data.Builder().putIntArray("data", args).build());
        }
        WorkManager.getInstance(context).enqueueUniqueWork(workName,
                retry ? ExistingWorkPolicy.APPEND_OR_REPLACE : ExistingWorkPolicy.KEEP, request.build());
    }
}
