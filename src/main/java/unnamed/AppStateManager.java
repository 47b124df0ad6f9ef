package unnamed;

import android.app.Application;

/** Keeps the app's state in its store and reports it to its tracker. */
public final class AppStateManager {
    public final DataStore store;
    public final Application application;
    public final EventTracker tracker;

    public AppStateManager(DataStore store, Application application, EventTracker tracker) {
        this.store = store;
        this.application = application;
        this.tracker = tracker;
    }
}
