/*
 * Each time currentDateTime changes, show collects the 14 days of readings ending with the chosen
 * day. It sorts them into all readings, four six-hour quarters and three glucose ranges. It then
 * fills the texts and, when there is data, the column, bar and pie charts. pickDate scans every
 * reading to list the days that have any and hands them to ConsumerAction. The bar chart and the
 * pie share onChartTouch, which maps a touched entry's x back to a range name.
 */
package com.torvodor.app.ui.reports;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.HistoricGlucose;
import com.freestylelibre.app.ar.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.torvodor.app.core.App;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.ui.widget.mpchart.ColumnChart;
import com.torvodor.app.ui.widget.mpchart.TimeInTargetChart;

import io.reactivex.rxjava3.core.Observable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import unnamed.AppLog;
import unnamed.AverageGlucoseReportViewModel;
import unnamed.ConsumerAction;
import unnamed.DateRangeFragment;
import unnamed.GlucoseHistory;
import unnamed.GlucoseRepository;
import unnamed.MultiDelegate;
import unnamed.PageModel;
import unnamed.PageViewEntry;
import unnamed.PieChartHighlighter;
import unnamed.ReportViewModel;
import unnamed.TimelineEvent;

/**
 * The report page: the 14 days of readings up to the day shown (the report date picker changes
 * it). The median glucose of each quarter of the day as columns, the time below, in and above the
 * 70-180 mg/dL target as bars and as a pie (red, green, yellow; a touch on either names its share),
 * the percentiles and days of data, and the number of timeline events on the day shown.
 */
public class ReportsFragment extends DateRangeFragment {
    /**
     * The bounds are inclusive and in mg/dL, so 70 and 180 themselves count as in target.
     */
    private static final double TARGET_LOW = 70;
    private static final double TARGET_HIGH = 180;
    public AverageGlucoseReportViewModel report;
    public MultiDelegate timeline;
    private PieChart pie;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reports, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        pie = new PieChart(requireContext());
        // The pie is created in code and placed into the report_pie frame. Its highlighter lets
        // onChartTouch find the touched slice.
        pie.setHighlighter(new PieChartHighlighter(pie));
        ((FrameLayout) view.findViewById(R.id.report_pie)).addView(pie);
        pie.setOnTouchListener(this::onChartTouch);
        view.findViewById(R.id.report_time_in_target).setOnTouchListener(this::onChartTouch);
        view.findViewById(R.id.report_date).setOnClickListener(button -> pickDate());
        // Observing with the view lifecycle owner runs show for the current value when the view is
        // created, and again on each change.
        currentDateTime.observe(getViewLifecycleOwner(), this::show);
    }

    private List<CurrentGlucose<DateTime>> readings(DateTime start, DateTime end) {
        return ((GlucoseRepository) App.dependencyGraph.glucoseRepositoryProvider.get()).readings(start, end);
    }

    /** The calendar of the days with readings, up to today. */
    private void pickDate() {
        List<LocalDate> days = new ArrayList<>();
        // The range runs from the epoch to a year ahead, so every stored reading is covered.
        for (CurrentGlucose<DateTime> reading : readings(new DateTime(0), DateTime.now().plusYears(1))) {
            LocalDate day = ((DateTime) reading.getTimestampLocal()).toLocalDate();
            if (!days.contains(day)) {
                days.add(day);
            }
        }
        // The range starts at the first day in the order the repository returned, or today when
        // there are no readings, and ends today.
        Observable.just(days).subscribe(new ConsumerAction(this, days.isEmpty() ? LocalDate.now() : days.get(0), LocalDate.now(), 0));
    }

    private void show(DateTime day) {
        View view = requireView();
        ((Button) view.findViewById(R.id.report_date)).setText(day.toLocalDate().toString());
        // end is the midnight after the day shown. The window from end minus 14 days therefore
        // covers 14 whole days ending with that day, whatever time of day was picked.
        DateTime end = day.withTimeAtStartOfDay().plusDays(1);
        GlucoseHistory all = new GlucoseHistory();
        GlucoseHistory[] quarters = {new GlucoseHistory(), new GlucoseHistory(), new GlucoseHistory(), new GlucoseHistory()};
        float[] ranges = new float[3];
        for (CurrentGlucose<DateTime> reading : readings(end.minusDays(14), end)) {
            HistoricGlucose<Object> historic = new HistoricGlucose<>(reading.getGlucoseValue(), reading.getTimestampLocal());
            all.addReading(historic);
            // The hour divided by 6 picks the quarter: hours 0–5 go to 0, 6–11 to 1, 12–17 to 2
            // and 18–23 to 3. For example, a reading at 14:30 lands in quarter 2.
            quarters[((DateTime) reading.getTimestampLocal()).getHourOfDay() / 6].addReading(historic);
            // Index 0 counts readings below target, 2 those above, and 1 the rest. For example, 65
            // goes to 0, 180 to 1 and 181 to 2.
            ranges[reading.getGlucoseValue() < TARGET_LOW ? 0 : reading.getGlucoseValue() > TARGET_HIGH ? 2 : 1]++;
        }
        report = new AverageGlucoseReportViewModel();
        report.viewModel = new ReportViewModel();
        // Shows the days of data and the 10th, 50th and 90th percentiles of all readings in the
        // window.
        report.pageViewModel = new PageViewEntry(new PageModel(), getString(R.string.report_days_of_data, all.days.size()),
                0xFF1A1A1A, getString(R.string.report_percentiles, all.quantile(0.1), all.quantile(0.5), all.quantile(0.9)));
        TextView days = view.findViewById(R.id.report_days);
        days.setText(report.pageViewModel.daysOfDataText);
        days.setTextColor(report.pageViewModel.daysOfDataTextColor);
        ((TextView) view.findViewById(R.id.report_numbers)).setText(report.pageViewModel.extraInfoText);

        timeline = new MultiDelegate(6);
        try {
            // Every stored note becomes a timeline event, and only the events on the day shown are
            // counted.
            for (NoteEntity note : App.getApp(requireContext()).database.findAllNotes()) {
                timeline.addEvent(new TimelineEvent(note.getDateTime()));
            }
        } catch (SQLException e) {
            AppLog.error(e);
        }
        ((TextView) view.findViewById(R.id.report_events)).setText(
                getString(R.string.report_events, timeline.getEventsForDate(day.toLocalDate()).size()));
        // With no readings the charts are left as they were, so they can still show an earlier
        // day.
        if (all.values.isEmpty()) {
            return;
        }
        List<BarEntry> columns = new ArrayList<>();
        for (int i = 0; i < quarters.length; i++) {
            // Each quarter's column is its median glucose.
            columns.add(new BarEntry(i, (float) quarters[i].quantile(0.5)));
        }
        ((ColumnChart) view.findViewById(R.id.report_average_chart)).setData(bars(columns));
        List<BarEntry> shares = new ArrayList<>();
        for (int i = 0; i < ranges.length; i++) {
            // Each share is a percentage rounded on its own. For example, 3 of 40 readings is 7.5
            // and shows as 8, so the three shares need not add up to 100.
            shares.add(new BarEntry(i, Math.round(ranges[i] * 100 / all.values.size())));
        }
        ((TimeInTargetChart) view.findViewById(R.id.report_time_in_target)).setData(bars(shares));
        // The pie reuses the share entries, whose x values 0 to 2 line up with the three colours
        // and with report_ranges.
        DataSet<Entry> slices = new DataSet<>(new ArrayList<>(shares), "time in target");
        slices.setColors(Arrays.asList(Color.rgb(229, 57, 53), Color.rgb(67, 160, 71), Color.rgb(251, 192, 45)));
        pie.setData(new ChartData(Collections.singletonList(slices)));
    }

    private static BarData bars(List<BarEntry> entries) {
        List<IBarDataSet> sets = new ArrayList<>();
        sets.add(new BarDataSet(entries, ""));
        return new BarData(sets);
    }

    /** A touch on a time-in-target bar or pie slice names its share. */
    private boolean onChartTouch(View chart, MotionEvent event) {
        // An entry is picked only when the finger lifts.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Highlight highlight = ((Chart<?>) chart).getHighlightByTouchPoint(event.getX(), event.getY());
            if (highlight != null) {
                // The entry's x is the range index, and its y is the rounded percentage shown.
                String range = getResources().getStringArray(R.array.report_ranges)[(int) highlight.getX()];
                ((TextView) requireView().findViewById(R.id.report_selection)).setText(
                        getString(R.string.report_selection, range, Math.round(highlight.getY())));
            }
        }
        // Returning true consumes every touch, so the chart's own onTouchEvent never runs.
        return true;
    }
}
