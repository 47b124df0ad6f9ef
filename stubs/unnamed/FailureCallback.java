// Stand-in for Play services' task failure listener (not served).
package unnamed;

public interface FailureCallback {
    void onFailure(Exception exception);
}
