package unnamed

import com.wdullaer.materialdatetimepicker.date.DayPickerView
import com.wdullaer.materialdatetimepicker.date.MonthAdapter

// DayPickerView members that DelayedTask kind 2 uses but that the date picker keeps protected or
// private, reached by reflection under their own names (through LibraryMembers).

val DayPickerView.mSelectedDay: MonthAdapter.CalendarDay?
    get() = LibraryMembers.get(this, "mSelectedDay")

fun DayPickerView.restoreAccessibilityFocus(day: MonthAdapter.CalendarDay?): Boolean =
    LibraryMembers.call(this, "restoreAccessibilityFocus", day)
