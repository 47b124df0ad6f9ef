package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Schedules transport events on its executor (DispatchRunnable kind 0). Events whose backend is
 * registered are kept for sending; there is no backend here until one registers.
 */
public final class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger("TransportRuntime");
    public final Executor executor;
    public final Map<String, EventBackend> backendRegistry = new HashMap<>();
    public final List<EventRecord> stored = new ArrayList<>();
    public final SyncGuard guard = new LockedStore();

    public EventScheduler(Executor executor) {
        this.executor = executor;
    }
}
