package unnamed;

import androidx.lifecycle.MutableLiveData;

import org.joda.time.DateTime;

/**
 * A report page over a range of days; currentDateTime is the day shown, which the calendar picker
 * changes.
 */
public class DateRangeFragment extends BaseFragment {
    public static final int DEFAULT_FLAGS = 0;

    public final MutableLiveData<DateTime> currentDateTime = new MutableLiveData<>(DateTime.now());
}
