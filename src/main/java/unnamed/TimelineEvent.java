package unnamed;

import org.joda.time.DateTime;

/** An event on the logbook timeline, filed under the day of its time. */
public class TimelineEvent {
    public final DateTime timestamp;

    public TimelineEvent(DateTime timestamp) {
        this.timestamp = timestamp;
    }
}
