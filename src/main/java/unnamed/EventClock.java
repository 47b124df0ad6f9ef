package unnamed;

/** A clock that a transport stamps events with (wall time or uptime). */
public interface EventClock {
    long getTime();
}
