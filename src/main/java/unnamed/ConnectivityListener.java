package unnamed;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestTracker;

/** The image requests to restart when the device is connected again, and the manager they belong to. */
public final class ConnectivityListener {
    public final RequestManager requestManager;
    public final RequestTracker tracker;

    public ConnectivityListener(RequestManager requestManager, RequestTracker tracker) {
        this.requestManager = requestManager;
        this.tracker = tracker;
    }
}
