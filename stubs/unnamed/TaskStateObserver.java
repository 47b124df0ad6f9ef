// Stand-in for Play services' internal task listener, which the served play-services-tasks keeps
// package-private: told once a task finishes.
package unnamed;

public interface TaskStateObserver {
    void onTaskFinished(PendingTask task);
}
