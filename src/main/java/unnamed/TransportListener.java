package unnamed;

import io.grpc.Status;

/** Hears of a channel transport's shutdown, termination and use. */
public interface TransportListener {
    void transportTerminated();

    void transportShutdown(Status status);

    void transportInUse(boolean inUse);
}
