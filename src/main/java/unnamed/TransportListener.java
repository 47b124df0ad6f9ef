package unnamed;

/** Hears of a channel transport's shutdown, termination and use. */
public interface TransportListener {
    void shutdown();

    void checkShutdown(Status2 status);

    void setRecording(boolean inUse);
}
