package unnamed;

/**
 * The event store's guard: one task at a time.
 */
public final class LockedStore implements SyncGuard {
    @Override
    public synchronized void runLocked(SchedulerTask task) {
        task.run();
    }
}
