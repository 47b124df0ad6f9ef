package unnamed;

import android.content.Context;

import com.torvodor.app.jobs.ConsentResponseUploadJob;
import com.torvodor.app.types.ConsentType;

/**
 * ConsentResponseUploadJob's scheduling and the upload state of each consent type
 * (1 uploaded, 2 failed and retried, 4 run finished).
 */
public final class ConsentUploadJobCompanion {
    private final int[] uploadStates = new int[3];

    public void setUploadState(int state, int consentIndex) {
        synchronized (uploadStates) {
            uploadStates[consentIndex] = state;
        }
    }

    public int getUploadState(int consentIndex) {
        synchronized (uploadStates) {
            return uploadStates[consentIndex];
        }
    }

    /**
     * Queues the upload of one consent type's pending answer.
     *
     * @param retry       the job rescheduling itself after a failure
     * @param immediately run as soon as the network allows, else after the type's retry delay
     */
    public void schedule(Context context, ConsentType type, boolean retry, boolean immediately) {
        int index = type == ConsentType.HIPAA ? 0 : type == ConsentType.REAL_WORLD_EVIDENCE ? 1 : 2;
        WorkScheduler.schedule(context, ConsentResponseUploadJob.class, retry, ConsentResponseUploadJob.workNames[index],
                "consent " + type, null, immediately ? 0 : ConsentResponseUploadJob.retryDelaySeconds[index],
                new int[]{index});
    }
}
