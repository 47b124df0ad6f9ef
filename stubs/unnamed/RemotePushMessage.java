package unnamed;

import java.util.Map;

/** Stand-in for Firebase's remote (push) message, which isn't served: the message's data. */
public final class RemotePushMessage {
    public final Map<String, String> data;

    public RemotePushMessage(Map<String, String> data) {
        this.data = data;
    }
}
