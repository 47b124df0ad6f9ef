package unnamed;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.NetworkType;

/**
 * What every backend job runs under: a connected network, and an exponential back-off from
 * backoffSeconds when it asks for a retry.
 */
public final class SchedulerConfig {
    public final Constraints constraints = new Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED).build();
    public final BackoffPolicy backoffPolicy = BackoffPolicy.EXPONENTIAL;
    public final long backoffSeconds = 30;
}
