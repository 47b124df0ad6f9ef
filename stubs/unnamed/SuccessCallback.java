// Stand-in for Play services' task success listener (not served).
package unnamed;

public interface SuccessCallback {
    void onSuccess(Object result);
}
