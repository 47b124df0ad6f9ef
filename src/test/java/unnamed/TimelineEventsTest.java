/*
 * Adds three events, two on one day and one on the next, and reads the first day before and after
 * the later additions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Test;

import java.util.List;

/** Timeline events per day, newest first, handed out as copies (MultiDelegate kind 6). */
public class TimelineEventsTest {
    @Test
    public void eventsAreFiledByDayNewestFirstAndEarlierListsNeverChange() {
        MultiDelegate timeline = new MultiDelegate(6);
        DateTime morning = new DateTime(2026, 3, 2, 8, 0);
        timeline.addEvent(new TimelineEvent(morning));
        List before = timeline.getEventsForDate(morning.toLocalDate());
        TimelineEvent evening = new TimelineEvent(morning.withHourOfDay(20));
        timeline.addEvent(evening);
        timeline.addEvent(new TimelineEvent(morning.plusDays(1)));

        // The next-day event is filed on its own day. This day therefore holds two events with the
        // 20:00 one first, while before still has one, since it was copied when read.
        List day = timeline.getEventsForDate(morning.toLocalDate());
        assertEquals(2, day.size());
        assertEquals(evening, day.get(0));
        assertEquals(1, before.size());
        // A day with no events gives an empty list, not null.
        assertTrue(timeline.getEventsForDate(new LocalDate(2026, 3, 4)).isEmpty());
    }
}
