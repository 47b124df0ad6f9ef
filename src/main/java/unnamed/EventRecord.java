/*
 * Holds one transport event's fields exactly as they are passed in.
 */
package unnamed;

import java.util.Map;

/** A transport event as it is scheduled and stored. */
public final class EventRecord {
    public final String transportName;
    /**
     * Null when the builder set no code.
     */
    public final Integer code;
    public final EncodedPayload payload;
    public final long eventMillis;
    public final long uptimeMillis;
    /**
     * The map is kept as passed, not copied, so later changes to it show through here.
     */
    public final Map<String, String> metadata;

    public EventRecord(String transportName, Integer code, EncodedPayload payload, long eventMillis, long uptimeMillis, Map<String, String> metadata) {
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.metadata = metadata;
    }
}
