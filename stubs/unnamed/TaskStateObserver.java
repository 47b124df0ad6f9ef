// Stand-in for Play services' internal task listener (not served): told once a task finishes.
package unnamed;

public interface TaskStateObserver {
    void onTaskFinished(PendingTask task);
}
