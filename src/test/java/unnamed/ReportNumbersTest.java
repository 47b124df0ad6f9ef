/*
 * Checks several small report helpers. GlucoseHistory supplies quantiles and a day count, and
 * GraphFeatures supplies feature sets and time ranges per graph type. TimeFormatUtil must follow
 * the 12/24-hour system setting, and report page models must compare equal by their fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.HistoricGlucose;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.EnumSet;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ReportNumbersTest {
    /**
     * Builds a reading at the given value and UTC day and time within one fixed month.
     */
    private static HistoricGlucose<DateTime> reading(double value, int day, int hour, int minute) {
        return new HistoricGlucose<>(value, new DateTime(2026, 5, day, hour, minute, DateTimeZone.UTC));
    }

    @Test
    public void percentilesAndDaysWithData() {
        GlucoseHistory history = new GlucoseHistory();
        // An empty history reports 0 here rather than failing.
        assertEquals(0.0, history.quantile(0.5), 0);
        history.addReading(reading(140, 1, 8, 0));
        history.addReading(reading(100, 1, 12, 0));
        history.addReading(reading(180, 2, 8, 0));
        history.addReading(reading(120, 2, 23, 45)); // counts toward day 3
        history.addReading(reading(160, 3, 9, 0));
        // Sorted, the values are 100, 120, 140, 160, 180, and quantiles interpolate linearly over
        // positions 0 to 4. So 0.3 falls at 1.2, giving 120 + 0.2 × (140 − 120) = 124, and 0.5
        // lands exactly on 140.
        assertEquals(140.0, history.quantile(0.5), 1e-9);
        assertEquals(124.0, history.quantile(0.3), 1e-9);
        assertEquals(180.0, history.quantile(1.0), 1e-9);
        assertEquals(100.0, history.quantile(0.0), 1e-9);
        // Days 1, 2 and 3 count once each, whatever the number of readings on them.
        assertEquals(3, history.days.size());
    }

    @Test
    public void featuresPerGraphType() {
        EnumSet home = GraphFeatures.getFeatures(1);
        assertTrue(home.contains(GraphFeature.SHOWS_LAST_SCAN_TIME));
        assertFalse(home.contains(GraphFeature.LOCAL_TIME));
        assertEquals(EnumSet.of(GraphFeature.LOCAL_TIME, GraphFeature.PLOT_TO_END_OF_DAY, GraphFeature.BREAK_FOR_DAYLIGHT_SAVING),
                GraphFeatures.getFeatures(4));
        assertEquals(EnumSet.of(GraphFeature.PLOT_TO_END_OF_DAY), GraphFeatures.getFeatures(7));
        assertEquals(new Duration(30 * 60000L), GraphFeatures.getRangeDuration(2));
        assertEquals(new Duration(90 * 60000L), GraphFeatures.getRangeDuration(1));
        // Type 8 is rejected with IndexedException and 0 fails with a NullPointerException, so the
        // test expects features only for types 1 to 7.
        assertThrows(IndexedException.class, () -> GraphFeatures.getFeatures(8));
        assertThrows(NullPointerException.class, () -> GraphFeatures.getFeatures(0));
    }

    @Test
    public void clockTimeIn24HourAndAmPmForms() {
        Context context = RuntimeEnvironment.getApplication();
        Locale saved = Locale.getDefault();
        // The US default locale is set for the formatting and restored in finally, so other tests
        // keep their own locale.
        Locale.setDefault(Locale.US);
        try {
            checkClockTimes(context);
        } finally {
            Locale.setDefault(saved);
        }
    }

    private static void checkClockTimes(Context context) {
        // Both expected strings show 13:05, the hour in the time's own zone, so formatting keeps
        // that zone rather than the device's; only TIME_12_24 changes the form.
        DateTime time = new DateTime(2026, 5, 1, 13, 5, DateTimeZone.forID("Asia/Tokyo"));
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "24");
        assertEquals("13:05", TimeFormatUtil.formatTime(context, time));
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "12");
        assertEquals("1:05pm", TimeFormatUtil.formatTime(context, time));
    }

    @Test
    public void reportPagesEqualByTheirFields() {
        PageModel model = new PageModel();
        PageViewEntry a = new PageViewEntry(model, "14 days", 0xff00ff00, null);
        PageViewEntry b = new PageViewEntry(model, "14 days", 0xff00ff00, null);
        PageViewEntry c = new PageViewEntry(model, "14 days", 0xffff0000, null);
        // a and b agree in every field, so they must be equal with equal hashes; c differs only in
        // its int argument.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, c);
        AverageGlucoseReportViewModel report = new AverageGlucoseReportViewModel();
        report.pageViewModel = a;
        AverageGlucoseReportViewModel same = new AverageGlucoseReportViewModel();
        same.pageViewModel = b;
        // Report view models compare through their page view models, so two reports holding equal
        // pages are equal.
        assertEquals(report, same);
        assertEquals(report.hashCode(), same.hashCode());
        // A null page model is rejected by the constructor with NullPointerException.
        assertThrows(NullPointerException.class, () -> new PageViewEntry(null, null, 0, null));
    }
}
