package unnamed;

import org.joda.time.DateTime;

import java.util.Locale;

/** A change of time zone between two readings: the time before and the time after, each in its zone. */
public final class TimeZoneChange {
    public final DateTime previous;
    public final DateTime current;

    public TimeZoneChange(DateTime previous, DateTime current) {
        this.previous = previous;
        this.current = current;
    }

    // The zone's offset from UTC at that time, e.g. "UTC+01:00".
    public static String format(DateTime time) {
        return "UTC" + formatOffset(time.getZone().getOffset(time), true);
    }

    // How far the clock moved, e.g. "+2:00" or "-0:30".
    public String formatDifference() {
        return formatOffset(current.getZone().getOffset(current) - previous.getZone().getOffset(previous), false);
    }

    private static String formatOffset(int millis, boolean padHours) {
        int minutes = Math.abs(millis) / 60000;
        return String.format(Locale.ROOT, padHours ? "%s%02d:%02d" : "%s%d:%02d", millis < 0 ? "-" : "+", minutes / 60, minutes % 60);
    }
}
