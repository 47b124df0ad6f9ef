/*
 * onResume builds a snapshot from the newest stored reading and the latest real-time reading and
 * pushes it into graphState. The model subscribed in onViewCreated then calls show, which reads
 * that snapshot back, sets the time axis, plots readings in minutes from the window's start and
 * rebuilds the marks. The markers list is shared: loadMarkers fills it, addNoteIcons turns each
 * entry into a view tagged with it, and placeNoteIcons and showBalloon read that tag. The
 * subscription is disposed in onDestroyView, since show works on the view.
 */
package com.torvodor.app.ui.stats;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimestampType;
import com.freestylelibre.app.ar.R;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Utils;
import com.torvodor.app.core.App;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.ui.charts.components.llLineChart.LLLineChartView;
import com.torvodor.app.ui.widget.NoteIconView;
import com.torvodor.app.ui.widget.RelativeTimeTextView;
import com.torvodor.app.ui.widget.mpchart.datadecorators.NoteBalloonFrame;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.joda.time.DateTime;

import unnamed.AppLog;
import unnamed.ChartResolution;
import unnamed.ChartSeries;
import unnamed.DispatchingCallable;
import unnamed.GlucoseReading;
import unnamed.GlucoseRepository;
import unnamed.GlucoseSnapshot;
import unnamed.NoteGroup;
import unnamed.NoteViewModel;
import unnamed.ReadingSelection;
import unnamed.ReminderScheduler;
import unnamed.TimeZoneChange;
import unnamed.TimeZoneMode;

/**
 * The chart of a scan's result. The glucose snapshots put in graphState are turned into the
 * chart's model off the main thread (DispatchingCallable kind 28) and delivered on it. Each model
 * draws the selected sensor's readings of the last 8 hours up to the newest reading, the notes of
 * that time and their time-zone changes as marks (a tap on one opens its balloon) and the newest
 * reading's time, and selects that reading for the screen's note button.
 */
public class ScanResultChartFragment extends Fragment {
    /** The chart mode: glucose over time. */
    public static final int CHART_MODE = 0;
    /**
     * Milliseconds per minute; x values are minutes since the window's start, so a reading 90
     * minutes in gives 5,400,000 / 60000 = 90.
     */
    private static final long MINUTE = 60000;
    /**
     * Keeps the latest snapshot, which show reads with getValue.
     */
    public final BehaviorSubject<GlucoseSnapshot> graphState = BehaviorSubject.create();
    /**
     * Built on its first getValue, in onViewCreated.
     */
    public final Lazy<Observable<Boolean>> graphStateModel = LazyKt.lazy(new DispatchingCallable(28, this));
    /** The host screen's notes model, whose selected reading follows the newest reading. */
    public NoteViewModel noteViewModel;
    public LLLineChartView chart;
    private final List<Entry> markers = new ArrayList<>();
    private Disposable subscription;

    /**
     * The subject itself, so a new subscriber gets the latest snapshot at once.
     */
    public Observable<GlucoseSnapshot> observeGraphState() {
        return graphState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_result_chart, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        chart = view.findViewById(R.id.glucose_chart);
        chart.setTimezoneMode(TimeZoneMode.UTC);
        chart.setChartResolution(new ChartResolution(MINUTE));
        // Icon positions are pixel positions, so they are recomputed whenever the chart's size or
        // place changes.
        chart.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> placeNoteIcons());
        // Subscribing only after chart is set means show never runs before the chart exists.
        subscription = graphStateModel.getValue().subscribe(this::show);
    }

    @Override
    public void onResume() {
        super.onResume();
        // From the epoch to a year ahead, so all stored readings; the list's last element counts
        // as the current scan, and an empty list gives null.
        List<CurrentGlucose<DateTime>> scans = glucoseRepository().readings(new DateTime(0), DateTime.now().plusYears(1));
        graphState.onNext(new GlucoseSnapshot(scans.isEmpty() ? null : scans.get(scans.size() - 1),
                glucoseRepository().sas.getLatestRealTimeGlucose()));
    }

    private static GlucoseRepository glucoseRepository() {
        return (GlucoseRepository) App.dependencyGraph.glucoseRepositoryProvider.get();
    }

    @Override
    public void onDestroyView() {
        // Stops show once the view is gone; its requireView calls would throw otherwise.
        subscription.dispose();
        super.onDestroyView();
    }

    private void show(boolean currentIsNewest) {
        GlucoseSnapshot snapshot = graphState.getValue();
        // With neither reading there is no end time, so nothing is drawn or selected.
        if (snapshot.currentGlucose == null && snapshot.realTimeGlucose == null) {
            return;
        }
        // currentIsNewest picks which reading's timestamp ends the window.
        DateTime end = currentIsNewest ? (DateTime) snapshot.currentGlucose.getTimestampUTC() : snapshot.realTimeGlucose.getTimestampUTC();
        if (noteViewModel != null) {
            noteViewModel.selectedReading.setValue(new ReadingSelection(new GlucoseReading(snapshot.realTimeGlucose, snapshot.currentGlucose, end)));
        }
        RelativeTimeTextView lastReading = requireView().findViewById(R.id.last_reading_time);
        lastReading.setShowRelativeTime(true);
        lastReading.setTime(end.getMillis());

        // An 8-hour window: an end of 14:00 gives a start of 06:00 and x from 0 to 480.
        DateTime start = end.minusHours(8);
        chart.setTimeAxis(start, end);
        List<Entry> glucose = new ArrayList<>();
        for (CurrentGlucose<DateTime> scan : glucoseRepository().readings(start, end)) {
            // Long division truncates to whole minutes: a reading at 06:30:45 lands at x 30.
            glucose.add(new Entry((scan.getTimestampUTC().getMillis() - start.getMillis()) / MINUTE, (float) scan.getGlucoseValue()));
        }
        // Without readings the chart keeps its earlier data and note icons.
        if (glucose.isEmpty()) {
            return;
        }
        // The lowest reading is the floor where marks sit: readings 110, 85 and 140 put every mark
        // at y 85.
        float low = Float.MAX_VALUE;
        for (Entry entry : glucose) {
            low = Math.min(low, entry.getY());
        }
        // markers must be filled before addNoteIcons reads them.
        loadMarkers(start, end, low);
        chart.setData(Arrays.asList(new ChartSeries(glucose)));
        chart.getData().getDataSetByIndex(0).setDrawValues(false);
        addNoteIcons();
    }

    /** The notes of the range grouped by minute at the graph's floor, and a mark where the notes' time zone changed. */
    private void loadMarkers(DateTime start, DateTime end, float y) {
        // Cleared on each call so marks of an earlier window don't remain.
        markers.clear();
        NoteEntity previous = null;
        try {
            // The query takes only the start; the loop itself stops at the first note more than a
            // minute after end.
            for (NoteEntity note : App.getApp(requireContext()).database.findNotesBetween(start, TimestampType.UTC)) {
                float x = (note.timestampUTC - start.getMillis()) / MINUTE;
                // One minute of slack: with end 14:00, a note at 14:00:50 is kept, while one at
                // 14:01:30 ends the loop.
                if (note.timestampUTC > end.getMillis() + MINUTE) {
                    break;
                }
                // A zone-change mark comes before the new note's group; a note with a null zone
                // never adds one.
                if (previous != null && note.timeZoneLocal != null && !note.timeZoneLocal.equals(previous.timeZoneLocal)) {
                    markers.add(new Entry(x, y, new TimeZoneChange(previous.getDateTime(), note.getDateTime())));
                }
                Entry last = markers.isEmpty() ? null : markers.get(markers.size() - 1);
                // A note joins the last group when it shares its minute, even without content;
                // otherwise only a note with content starts a group. A zone-change mark in between
                // gives two notes of one minute separate groups.
                if (last != null && last.getX() == x && last.getData() instanceof NoteGroup) {
                    ((NoteGroup) last.getData()).notes.add(note);
                } else if (note.hasContent()) {
                    // A resizable list, since later notes of the same minute are added to it.
                    markers.add(new Entry(x, y, new NoteGroup(new ArrayList<>(Arrays.asList(note)))));
                }
                // Updated for every note, including those without content, so each zone is
                // compared with the note just before.
                previous = note;
            }
        } catch (SQLException e) {
            // On a query failure the marks gathered so far are kept.
            AppLog.error(e);
        }
    }

    /** One note icon for each group of notes, and a mark with the clock's shift for each time-zone change. */
    private void addNoteIcons() {
        FrameLayout icons = requireView().findViewById(R.id.note_icons);
        // Old views are removed so each show replaces the icons.
        icons.removeAllViews();
        // 24 dp in pixels: the height of every mark and the width of a note icon.
        int size = (int) Utils.convertDpToPixel(24f);
        for (Entry marker : markers) {
            View mark;
            if (marker.getData() instanceof TimeZoneChange) {
                TextView change = new TextView(requireContext());
                change.setText(((TimeZoneChange) marker.getData()).formatDifference());
                change.setGravity(Gravity.CENTER);
                change.setTextColor(0xFF1A1A1A);
                change.setBackgroundColor(0xFFFFD54F);
                mark = change;
            } else {
                NoteIconView icon = new NoteIconView(requireContext());
                // Counts sum over the group's notes; a note with both fast and slow insulin adds
                // one to the insulin count.
                for (NoteEntity note : ((NoteGroup) marker.getData()).notes) {
                    icon.setFoodCount(icon.foodCount + (note.hasFoodType() ? 1 : 0));
                    icon.setExerciseCount(icon.exerciseCount + (note.hasExerciseIntensity() ? 1 : 0));
                    icon.setInsulinCount(icon.insulinCount + (note.hasFastInsulin() || note.hasSlowInsulin() ? 1 : 0));
                    icon.setPenDoseCount(icon.penDoseCount + (note.hasPenDose() ? 1 : 0));
                    icon.setCommentCount(icon.commentCount + (note.comment != null && !note.comment.isEmpty() ? 1 : 0));
                }
                mark = icon;
            }
            // The tag holds the Entry so placement and balloons find its position and model.
            mark.setTag(marker);
            mark.setOnClickListener(this::showBalloon);
            // Zone-change marks are twice as wide as note icons.
            icons.addView(mark, new FrameLayout.LayoutParams(mark instanceof NoteIconView ? size : 2 * size, size));
        }
        placeNoteIcons();
    }

    /** Each note icon over its point of the chart, a time-zone change's mark above the note icon of that minute. */
    private void placeNoteIcons() {
        ViewGroup icons = requireView().findViewById(R.id.note_icons);
        // A chart with no width yet has no pixel mapping; the layout listener places the icons
        // later.
        for (int i = 0; i < icons.getChildCount() && chart.getWidth() > 0; i++) {
            View icon = icons.getChildAt(i);
            Entry marker = (Entry) icon.getTag();
            MPPointD point = chart.getPixelForValues(marker.getX(), marker.getY(), chart.getAxisLeft().getAxisDependency());
            // Centred horizontally; a note icon's bottom edge sits on the point, a zone-change
            // mark's bottom one height higher, above that icon.
            icon.setTranslationX((float) point.x - icon.getLayoutParams().width / 2f);
            icon.setTranslationY((float) point.y - icon.getLayoutParams().height * (icon instanceof NoteIconView ? 1 : 2));
        }
    }

    /** A tap on a note group's icon or a time-zone change's mark shows its balloon, pointing at the mark. */
    private void showBalloon(View mark) {
        Entry marker = (Entry) mark.getTag();
        // The highlight keeps the data point, puts its pixel position at the mark's bottom centre
        // and uses data set 0.
        Highlight highlight = new Highlight(marker.getX(), marker.getY(), mark.getX() + mark.getWidth() / 2f,
                mark.getY() + mark.getHeight(), 0, chart.getAxisLeft().getAxisDependency());
        // The model's type picks which ReminderScheduler constructor is given to the balloon
        // frame.
        Object model = marker.getData();
        App app = App.getApp(requireContext());
        ((NoteBalloonFrame) requireView().findViewById(R.id.note_balloon_frame)).setReferenceView(model instanceof NoteGroup
                ? new ReminderScheduler((NoteGroup) model, highlight, chart, requireActivity(), app.analytics)
                : new ReminderScheduler((TimeZoneChange) model, highlight, chart, requireActivity(), app.analytics));
    }
}
