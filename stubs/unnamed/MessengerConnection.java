// Stand-in for the Messenger connection to Play services, kept private by Play services' cloud-messaging:
// there is no Play services here, so each request fails with SERVICE_NOT_AVAILABLE.
package unnamed;

import android.content.Context;

import java.io.IOException;

public final class MessengerConnection {
    private static MessengerConnection instance;

    public int nextRequestId;

    public static synchronized MessengerConnection getInstance(Context context) {
        if (instance == null) {
            instance = new MessengerConnection();
        }
        return instance;
    }

    public PendingTask send(RequestMessage request) {
        PendingTask task = new PendingTask();
        task.setException(new IOException("SERVICE_NOT_AVAILABLE"));
        return task;
    }
}
