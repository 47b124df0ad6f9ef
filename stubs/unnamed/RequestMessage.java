// Stand-in for a request to Play services, kept private by Play services' cloud-messaging.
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
