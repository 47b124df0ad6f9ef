/*
 * One Robolectric test, drawn with native graphics at xxhdpi, seeds the sensor supplier with ten
 * glucose readings from yesterday and one note. It opens the reports screen through the home
 * drawer and lays it out 1080 pixels wide. It checks the summary texts, the time-in-target bars
 * and the pie, whose colour is sampled from the bitmap HomeGraphTest.png returns. It taps chart
 * entries with HomeGraphTest.tap, then picks yesterday in the calendar dialog to see its note
 * counted.
 */
package com.torvodor.app.ui.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.torvodor.app.ui.HomeGraphTest.png;
import static com.torvodor.app.ui.HomeGraphTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.Sensor;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TrendArrow;
import com.freestylelibre.app.ar.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.YAxis;
import com.torvodor.app.core.App;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.HomeActivity;
import com.torvodor.app.ui.widget.mpchart.TimeInTargetChart;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.CalendarPickerDialog;

/** The reports screen from the home drawer: numbers, bars and pie of the readings, the date picker and the day's events. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class ReportsTest {
    @Test
    public void reportsShowTheReadingsNumbersAndThePickedDaysEvents() throws Exception {
        SAS sas = (SAS) App.instance.sensorSupplier.get();
        // A sensor running from now for one day, 86,400,000 ms, selected so readings can be added
        // to it.
        sas.selectSensor(new Sensor("user", "0M0001", new java.util.Date(), new java.util.Date(System.currentTimeMillis() + 86400000L), false));
        DateTime yesterday = DateTime.now().withTimeAtStartOfDay().minusDays(1);
        double[] values = {60, 100, 120, 140, 150, 160, 170, 200, 250, 130};
        for (int i = 0; i < values.length; i++) {
            // Readings at hours 1, 3, … 19 of yesterday, all within that one day.
            sas.addCurrentGlucose(new CurrentGlucose<>(i, yesterday.plusHours(2 * i + 1), values[i], TrendArrow.STABLE));
        }
        NoteEntity note = new NoteEntity();
        note.timestampUTC = yesterday.plusHours(9).getMillis();
        App.instance.database.noteDao.create(note);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).getNextStartedActivity(); // the start-up configuration download (FirstStartTest)
        home.navigationView.getMenu().performIdentifierAction(R.id.navigation_item_reports, 0);
        Intent started = shadowOf(home).getNextStartedActivity();
        ReportsActivity reports = Robolectric.buildActivity(ReportsActivity.class, started).setup().get();
        View root = reports.getWindow().getDecorView();
        // Width exactly 1080 and height at most 1920, then laid out to the measured height, so the
        // views have real positions for the pixel and tap coordinates below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());

        // All readings fall on yesterday, so there is one day of data.
        assertEquals("1 days of data", ((TextView) reports.findViewById(R.id.report_days)).getText().toString());
        // Sorted, the values are 60, 100, 120, 130, 140, 150, 160, 170, 200, 250. The figures
        // match linear interpolation at position p × 9: 10% is 60 + 0.9 × 40 = 96, the median is
        // 140 + 0.5 × 10 = 145, and 90% is 200 + 0.1 × 50 = 205.
        assertEquals("Glucose 10%: 96, median: 145, 90%: 205 mg/dL", ((TextView) reports.findViewById(R.id.report_numbers)).getText().toString());
        TimeInTargetChart timeInTarget = reports.findViewById(R.id.report_time_in_target);
        // Entry 1 of the first data set is the in-target share: seven of ten values, 100 through
        // 170, give 70.
        assertEquals(70f, timeInTarget.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0);
        // The note is yesterday's, and the screen's initial day has none.
        assertEquals("0 events on this day", ((TextView) reports.findViewById(R.id.report_events)).getText().toString());
        // axis labels 12 dp high; the pie drawn: its left-hand slice (in target) in that slice's colour
        assertEquals(12 * reports.getResources().getDisplayMetrics().density, timeInTarget.getXAxis().getTextSize(), 0.01f);
        View page = reports.findViewById(R.id.reports_page);
        View pieFrame = reports.findViewById(R.id.report_pie);
        // A point a quarter of the way across and halfway down the pie frame, inside the pie's
        // left half.
        int inTarget = png(page, "target/reports.png").getPixel(pieFrame.getLeft() + pieFrame.getWidth() / 4, pieFrame.getTop() + pieFrame.getHeight() / 2);

        // a touch on a time-in-target bar (the middle row) names its share
        tap(timeInTarget, 300, (float) timeInTarget.getTransformer(YAxis.AxisDependency.LEFT).xValueToPixel(1f));
        // The transformer turns entry index 1 into the pixel position passed as the tap's second
        // coordinate.
        assertEquals("In target: 70%", ((TextView) reports.findViewById(R.id.report_selection)).getText().toString());
        // the pie's right-hand slice (the first: below target) names its share
        PieChart pie = (PieChart) ((android.view.ViewGroup) pieFrame).getChildAt(0);
        // The data set's colour at index 1, the in-target slice, must equal the sampled pixel.
        assertEquals(pie.getData().getDataSetByIndex(0).getColor(1), inTarget);
        // 95% across and one pixel below the middle lands on the right-hand slice, where one
        // reading of ten, the 60, gives 10% below target.
        tap(pie, pie.getWidth() * 0.95f, pie.getHeight() / 2f + 1);
        assertEquals("Below target: 10%", ((TextView) reports.findViewById(R.id.report_selection)).getText().toString());

        // the date picker offers the days with readings; picking yesterday shows its note
        reports.findViewById(R.id.report_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by its fragment tag once the click's posted work has run.
        CalendarPickerDialog picker = (CalendarPickerDialog) reports.getSupportFragmentManager().findFragmentByTag("calendar_picker");
        // Only yesterday has readings.
        assertEquals(1, picker.availableDates.size());
        assertTrue(picker.pick(new LocalDate(yesterday)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(yesterday.toLocalDate().toString(), ((TextView) reports.findViewById(R.id.report_date)).getText().toString());
        assertEquals("1 events on this day", ((TextView) reports.findViewById(R.id.report_events)).getText().toString());
    }
}
