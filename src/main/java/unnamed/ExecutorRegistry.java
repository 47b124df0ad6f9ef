package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The scheduler pools whose cancelled tasks are purged now and then (RxJava 3.0's pool registry,
 * which the served RxJava 3.1 no longer has).
 */
public final class ExecutorRegistry {
    public static final Map<ScheduledThreadPoolExecutor, Object> executors = new ConcurrentHashMap<>();

    private ExecutorRegistry() {
    }
}
