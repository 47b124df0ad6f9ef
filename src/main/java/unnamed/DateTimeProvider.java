package unnamed;

import org.joda.time.DateTime;

/**
 * A record that has a time, in the zone where it was made.
 */
public interface DateTimeProvider {
    DateTime getDateTime();
}
