package unnamed;

import com.google.android.datatransport.runtime.TransportContext;

/**
 * A change to the scheduler's event store; kind 1 stores an event for its target.
 */
public final class SchedulerTask implements Runnable {
    public final EventScheduler scheduler;
    public final TransportContext target;
    public final EventRecord event;
    public final int kind;

    public SchedulerTask(EventScheduler scheduler, TransportContext target, EventRecord event, int kind) {
        this.scheduler = scheduler;
        this.target = target;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        scheduler.stored.add(event);
    }
}
