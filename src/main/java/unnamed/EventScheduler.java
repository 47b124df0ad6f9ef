package unnamed;

import com.google.android.datatransport.runtime.TransportContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Schedules transport events on its executor. Events whose backend is registered are kept for
 * sending; there is no backend here until one registers.
 */
public final class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger("TransportRuntime");
    public final Executor executor;
    public final Map<String, Object> backendRegistry = new HashMap<>();
    public final List<EventRecord> stored = new ArrayList<>();

    public EventScheduler(Executor executor) {
        this.executor = executor;
    }

    // Stores the event for its backend, or warns when the backend isn't registered.
    void schedule(TransportContext target, EventRecord event) {
        if (backendRegistry.get(target.backendName) == null) {
            LOGGER.warning(String.format("Transport backend '%s' is not registered", target.backendName));
            return;
        }
        synchronized (stored) {
            stored.add(event);
        }
    }
}
