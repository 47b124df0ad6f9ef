package unnamed;

/** The transport runtime that sends events: its two clocks and its scheduler. */
public final class EventRuntime {
    public final EventClock eventClock;
    public final EventClock uptimeClock;
    public final EventScheduler scheduler;

    public EventRuntime(EventClock eventClock, EventClock uptimeClock, EventScheduler scheduler) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
    }
}
