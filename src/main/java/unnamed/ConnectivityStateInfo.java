/*
 * Immutable pairing of a gRPC connectivity state with a non-null Status, compared by value and
 * printed compactly.
 */
package unnamed;

import com.google.common.base.Preconditions;
import io.grpc.ConnectivityState;
import io.grpc.Status;

public final class ConnectivityStateInfo {

    public final ConnectivityState state;
    public final Status status;

    public ConnectivityStateInfo(ConnectivityState state, Status status) {
        this.state = state;
        Preconditions.checkNotNull(status, "status is null");
        this.status = status;
    }

    public static ConnectivityStateInfo forNonError(ConnectivityState state) {
        // Rejects TRANSIENT_FAILURE, so every instance built here carries Status.OK.
        Preconditions.checkArgument(state != ConnectivityState.TRANSIENT_FAILURE, "state is TRANSIENT_ERROR. Use forError() instead");
        return new ConnectivityStateInfo(state, Status.OK);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConnectivityStateInfo)) return false;
        ConnectivityStateInfo that = (ConnectivityStateInfo) o;
        return state.equals(that.state) && status.equals(that.status);
    }


    @Override
    public int hashCode() {
        // XOR of both hashes gives equal pairs equal hashes, which matches equals.
        return state.hashCode() ^ status.hashCode();
    }

    @Override
    public String toString() {
        // An OK status prints just the state, for example READY; an error prints the state
        // followed by the status in parentheses.
        if (status.isOk()) {
            return state.toString();
        }
        return state + "(" + status + ")";
    }
}
