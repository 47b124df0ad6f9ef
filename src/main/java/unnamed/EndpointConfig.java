package unnamed;

/** Where a connection goes: the protocol's ordinal (0 https, 1 http). */
public final class EndpointConfig {
    public final int protocol;

    public EndpointConfig(int protocol) {
        this.protocol = protocol;
    }
}
