package unnamed;

import com.google.android.datatransport.runtime.TransportContext;

/** Schedules one transport event on the scheduler's executor thread (kind 0). */
public final class ScheduleTask implements Runnable {
    public final EventScheduler scheduler;
    public final TransportContext target;
    public final CompletionCallback callback;
    public final EventRecord event;
    public final int kind;

    public ScheduleTask(EventScheduler scheduler, TransportContext target, CompletionCallback callback, EventRecord event, int kind) {
        this.scheduler = scheduler;
        this.target = target;
        this.callback = callback;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        scheduler.schedule(target, event);
    }
}
