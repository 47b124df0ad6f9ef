package unnamed;

/**
 * Runs a task that changes the event store while holding the store's lock.
 */
public interface SyncGuard {
    void runLocked(SchedulerTask task);
}
