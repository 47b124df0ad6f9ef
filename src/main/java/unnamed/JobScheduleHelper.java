/*
 * Builds a one-off JobInfo for a component, with an override deadline of zero so the job is due at
 * once, and keeps the system JobScheduler obtained from the application context. The job id is
 * fixed on the first call to setJobIdOnce.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

public final class JobScheduleHelper {
    public final JobScheduler jobScheduler;
    public final JobInfo jobInfo;
    public boolean hasJobId;
    public int jobId;
    public JobScheduleHelper(Context context, ComponentName componentName, int id) {
        this.setJobIdOnce(id);
        this.jobInfo = new JobInfo.Builder(id, componentName).setOverrideDeadline(0L).build();
        this.jobScheduler = (JobScheduler)context.getApplicationContext().getSystemService("jobscheduler");
    }

    /**
     * The first call stores the id, and later calls with the same id do nothing; for example, 5
     * followed by 7 throws IllegalArgumentException.
     */
    public final void setJobIdOnce(int id) {
        if(!hasJobId) {
            hasJobId = true;
            jobId = id;
            return;
        }
        if(jobId != id) {
            throw new IllegalArgumentException("Given job ID " + id + " is different than previous " + jobId);
        }
    }
}
