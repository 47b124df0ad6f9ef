package unnamed;

/**
 * One request for the messaging whitelist, with the reason it was asked for.
 */
public final class CallRequest {
    public final String reason;

    public CallRequest(String reason) {
        this.reason = reason;
    }
}
