package unnamed;

/** An event handed to a transport for sending: its payload before encoding. */
public final class TransportEvent {
    public final Object payload;

    public TransportEvent(Object payload) {
        this.payload = payload;
    }
}
