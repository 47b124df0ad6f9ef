package unnamed

import com.wdullaer.materialdatetimepicker.date.DayPickerView
import com.wdullaer.materialdatetimepicker.date.MonthAdapter

// DayPickerView members that DelayedTask kind 2 uses but that the date picker keeps protected or
// private, reached by reflection under their own names (as in LibraryFields.kt).

val DayPickerView.mSelectedDay: MonthAdapter.CalendarDay?
    get() = DayPickerView::class.java.getDeclaredField("mSelectedDay").apply { isAccessible = true }.get(this) as MonthAdapter.CalendarDay?

fun DayPickerView.restoreAccessibilityFocus(day: MonthAdapter.CalendarDay?): Boolean =
    DayPickerView::class.java.getDeclaredMethod("restoreAccessibilityFocus", MonthAdapter.CalendarDay::class.java)
        .apply { isAccessible = true }.invoke(this, day) as Boolean
