package unnamed;

import android.content.Intent;

import java.util.ArrayList;

/** A sent in-process broadcast waiting for delivery to the receivers that matched it. */
public final class PendingBroadcast {
    public final int kind;
    public final Intent intent;
    public final ArrayList<ReceiverRecord> receivers;

    public PendingBroadcast(int kind, Intent intent, ArrayList<ReceiverRecord> receivers) {
        this.kind = kind;
        this.intent = intent;
        this.receivers = receivers;
    }
}
