/*
 * Collects an event's fields in public mutable fields and builds an EventRecord from them; build
 * fails unless transportName and payload are set.
 */
package unnamed;

import java.util.Map;

/** Builds an EventRecord; transport name and payload are required. */
public final class EventBuilder {
    public String transportName;
    public Integer code;
    public EncodedPayload payload;
    public long eventMillis;
    public long uptimeMillis;
    public Map<String, String> metadata;

    public EventRecord build() {
        // code and metadata may stay null, and both times default to 0.
        if (transportName == null || payload == null) {
            throw new IllegalStateException("Missing required properties: transportName, payload");
        }
        return new EventRecord(transportName, code, payload, eventMillis, uptimeMillis, metadata);
    }
}
