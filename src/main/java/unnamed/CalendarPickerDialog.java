package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.CalendarView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * A calendar from startDate to endDate opened at selectedDate. Picking one of the available dates
 * (the days with data) shows that day on the target DateRangeFragment and closes the calendar;
 * other days are ignored.
 */
public class CalendarPickerDialog extends DialogFragment {
    public LocalDate startDate;
    public LocalDate endDate;
    public LocalDate selectedDate;
    public final List<LocalDate> availableDates = new ArrayList<>();

    /** Keeps the available dates that lie in the range, in date order. */
    public void refreshDates() {
        List<LocalDate> inRange = new ArrayList<>();
        for (LocalDate date : availableDates) {
            if ((startDate == null || !date.isBefore(startDate)) && (endDate == null || !date.isAfter(endDate))) {
                inRange.add(date);
            }
        }
        Collections.sort(inRange);
        availableDates.clear();
        availableDates.addAll(inRange);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CalendarView calendar = new CalendarView(requireContext());
        if (startDate != null) {
            calendar.setMinDate(startDate.toDate().getTime());
        }
        if (endDate != null) {
            calendar.setMaxDate(endDate.toDate().getTime());
        }
        if (selectedDate != null) {
            calendar.setDate(selectedDate.toDate().getTime());
        }
        calendar.setOnDateChangeListener((view, year, month, day) -> pick(new LocalDate(year, month + 1, day)));
        return new AlertDialog.Builder(requireContext()).setView(calendar).create();
    }

    /** Shows an available date on the target page and closes; returns whether it was available. */
    public boolean pick(LocalDate date) {
        if (!availableDates.contains(date)) {
            return false;
        }
        selectedDate = date;
        if (getTargetFragment() instanceof DateRangeFragment) {
            ((DateRangeFragment) getTargetFragment()).currentDateTime.setValue(date.toDateTimeAtStartOfDay());
        }
        dismiss();
        return true;
    }
}
