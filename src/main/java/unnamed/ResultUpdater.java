package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Completes a {@link ResultSlot} once and wakes those waiting on it. */
public final class ResultUpdater {
    public static final Object NULL_RESULT = new Object();
    public static final AtomicReferenceFieldUpdater<ResultSlot, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(ResultSlot.class, Object.class, "value");

    public static void notifyWaiters(ResultSlot slot) {
        synchronized (slot) {
            slot.notifyAll();
        }
    }
}
