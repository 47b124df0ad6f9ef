package unnamed;

import io.grpc.Status;

/** Hears of a channel transport's shutdown, termination and use. */
public interface TransportListener {
    void shutdown();

    void checkShutdown(Status status);

    void setRecording(boolean inUse);
}
