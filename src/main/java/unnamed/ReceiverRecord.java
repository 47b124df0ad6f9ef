package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/** A receiver registered for in-process broadcasts, with its filter. */
public final class ReceiverRecord {
    public final BroadcastReceiver receiver;
    public final IntentFilter filter;
    public boolean broadcasting;
    public boolean dead;

    public ReceiverRecord(BroadcastReceiver receiver, IntentFilter filter) {
        this.receiver = receiver;
        this.filter = filter;
    }
}
