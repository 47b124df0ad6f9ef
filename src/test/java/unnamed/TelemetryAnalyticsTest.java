/*
 * Drives the app's TelemetryAnalytics under Robolectric. User properties are checked in its
 * SharedPreferences, and tracked events are caught by a plugin added to the Segment client of its
 * first plugin target. The first test depends on the sensor selected through the app's supplier,
 * because the active_sensor_type value follows from that sensor. The second test polls for
 * delivery, since events reach the plugin on another thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.Sensor;
import com.segment.analytics.kotlin.core.Analytics;
import com.segment.analytics.kotlin.core.BaseEvent;
import com.segment.analytics.kotlin.core.Settings;
import com.segment.analytics.kotlin.core.TrackEvent;
import com.segment.analytics.kotlin.core.platform.Plugin;
import com.torvodor.app.core.App;
import com.torvodor.app.types.SAS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Events and user properties through the app's analytics to its Segment client. */
@RunWith(RobolectricTestRunner.class)
public class TelemetryAnalyticsTest {
    /**
     * The L suffix keeps 14 * DAY, 1,209,600,000 ms, and the other sums in long arithmetic.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Test
    public void userPropertiesGetTheSensorTypeLabelAndOnlyKnownKeysAreKept() {
        App app = (App) RuntimeEnvironment.getApplication();
        TelemetryAnalytics analytics = (TelemetryAnalytics) app.analytics;
        SharedPreferences prefs = analytics.preferencesHolder.prefs;
        // The sensor started one day ago and ends thirteen days from now, so it is active when the
        // property is set.
        Date start = new Date(System.currentTimeMillis() - DAY);
        ((SAS) app.sensorSupplier.get()).selectSensor(new Sensor<>("user", "3MH000ABC", start, new Date(start.getTime() + 14 * DAY), false));

        // product_type_3 is not stored as given: it becomes the label FSL2_14_day with today's
        // date appended, so the stored value differs from day to day.
        analytics.setUserProperty("active_sensor_type", "product_type_3");
        assertEquals("FSL2_14_day" + LocalDate.now(), prefs.getString("active_sensor_type", null));
        // sensor_not_started is kept as written, again followed by the date.
        analytics.setUserProperty("active_sensor_type", "sensor_not_started");
        assertEquals("sensor_not_started" + LocalDate.now(), prefs.getString("active_sensor_type", null));
        // A key outside the known user properties is dropped without an error.
        analytics.setUserProperty("unlisted_property", "x");
        assertFalse(prefs.contains("unlisted_property"));
        // The user id goes under its own key, AnalyticsUserId, with no date suffix.
        analytics.setUserId("account-7");
        assertEquals("account-7", prefs.getString("AnalyticsUserId", null));
    }

    @Test
    public void trackedEventsReachTheSegmentClientWithTheirAttributes() throws Exception {
        TelemetryAnalytics analytics = (TelemetryAnalytics) ((App) RuntimeEnvironment.getApplication()).analytics;
        List<TrackEvent> tracked = new CopyOnWriteArrayList<>();
        ((SegmentTarget) analytics.plugins.items.get(0)).build().add(new Plugin() {
            private Analytics client;

            @Override
            public Type getType() {
                return Type.Before;
            }

            @Override
            public Analytics getAnalytics() {
                return client;
            }

            @Override
            public void setAnalytics(Analytics analytics) {
                client = analytics;
            }

            @Override
            public void setup(Analytics analytics) {
                client = analytics;
            }

            @Override
            public BaseEvent execute(BaseEvent event) {
                if (event instanceof TrackEvent) {
                    tracked.add((TrackEvent) event);
                }
                return event;
            }

            @Override
            public void update(Settings settings, UpdateType type) {
            }
        });
        // The attributes are a String and an int, and both must arrive as JSON strings, which is
        // why count reads "2" in quotes below.
        analytics.createEvent("splash_sign_in").putAttribute("screen", "welcome").putAttribute("count", 2).log();
        // This event name is not forwarded, so only splash_sign_in may reach the plugin.
        analytics.createEvent("not_tracked_event").log();
        // Polls every 100 ms for up to 20 seconds. An empty list at the deadline then fails the
        // size check.
        long end = System.currentTimeMillis() + 20000;
        while (tracked.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertEquals(1, tracked.size());
        assertEquals("splash_sign_in", tracked.get(0).getEvent());
        assertEquals("\"welcome\"", tracked.get(0).getProperties().get("screen").toString());
        assertEquals("\"2\"", tracked.get(0).getProperties().get("count").toString());
        // Exactly the two attributes given, with nothing added on the way.
        assertTrue(tracked.get(0).getProperties().size() == 2);
    }
}
