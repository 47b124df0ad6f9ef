package unnamed;

/** The transport a RequestJob runs on, with the listener of its streams. */
public class TransportConnection {
    public StreamListener listener;
}
