package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Delivers the in-process broadcasts that a ReminderScheduler queued (kind 0) on the main looper:
 * message 1 takes all pending broadcasts and hands each to its receivers still registered.
 */
public final class BroadcastHandler extends Handler {
    public final ReminderScheduler manager;

    public BroadcastHandler(ReminderScheduler manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            super.handleMessage(msg);
            return;
        }
        while (true) {
            PendingBroadcast[] broadcasts;
            // Taken under the receivers' lock, the one sendBroadcast queues under.
            synchronized ((HashMap) manager.second) {
                ArrayList<PendingBroadcast> pending = (ArrayList<PendingBroadcast>) manager.fourth;
                if (pending.isEmpty()) {
                    return;
                }
                broadcasts = pending.toArray(new PendingBroadcast[0]);
                pending.clear();
            }
            for (PendingBroadcast broadcast : broadcasts) {
                for (ReceiverRecord record : broadcast.receivers) {
                    // A receiver unregistered after the send gets nothing.
                    if (!record.dead) {
                        record.receiver.onReceive((Context) manager.first, broadcast.intent);
                    }
                }
            }
        }
    }
}
