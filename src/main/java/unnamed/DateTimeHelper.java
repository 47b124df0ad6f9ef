package unnamed;

import org.joda.time.DateTime;

/** Date-time helpers. */
public final class DateTimeHelper {
    private DateTimeHelper() {
    }

    /** The last millisecond of the time's day, in its own zone. */
    public static DateTime atEndOfDay(DateTime time) {
        return time.withTimeAtStartOfDay().plusDays(1).minusMillis(1);
    }
}
