// Stand-in for Play services' task completion listener (not served).
package unnamed;

public interface CompleteCallback {
    void onComplete(PendingTask task);
}
