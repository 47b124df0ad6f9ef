// Stand-in for Play services' task cancellation listener (not served).
package unnamed;

public interface CancelCallback {
    void onCanceled();
}
