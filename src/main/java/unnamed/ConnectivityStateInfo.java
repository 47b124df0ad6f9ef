package unnamed;

public final class ConnectivityStateInfo {

    public final ConnectionState state;
    public final Status2 status;

    public ConnectivityStateInfo(ConnectionState state, Status2 status) {
        this.state = state;
        Checks.checkNotNull(status, "status is null");
        this.status = status;
    }

    public static ConnectivityStateInfo transientFailure(ConnectionState error) {
        Checks.checkArgument("state is TRANSIENT_ERROR. Use forError() instead", error != ConnectionState.TRANSIENT_FAILURE);
        return new ConnectivityStateInfo(error, Status2.OK);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConnectivityStateInfo)) return false;
        ConnectivityStateInfo that = (ConnectivityStateInfo) o;
        return state.equals(that.state) && status.equals(that.status);
    }


    @Override
    public int hashCode() {
        return state.hashCode() ^ status.hashCode();
    }

    @Override
    public String toString() {
        if (status.isOk()) {
            return state.toString();
        }
        return state + "(" + status + ")";
    }
}
