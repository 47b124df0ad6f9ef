// Stand-in for a Firebase Cloud Messaging request to Play services (not served).
package unnamed;

import android.os.Bundle;

public final class RequestMessage {
    public final int id;
    public final int what;
    public final Bundle data;
    public final int flags;

    public RequestMessage(int id, int what, Bundle data, int flags) {
        this.id = id;
        this.what = what;
        this.data = data;
        this.flags = flags;
    }
}
