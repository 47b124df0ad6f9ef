/*
 * Checks two uses of the consumer action, chosen by its last argument. With 0 it takes a list of
 * days and opens the report calendar picker over the page's range, keeping only the days inside it
 * in ascending order. With 1 it handles a scan request: a background scan with no sensor is
 * refused, and otherwise the scan sound plays unless the scan is a retry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.torvodor.app.types.SAS;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ConsumerActionTest {
    @Test
    public void reportDatePickerShowsRangeAndAvailableDays() throws Throwable {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DateRangeFragment page = new DateRangeFragment();
        // commitNow attaches the page at once, so the action can show its dialog through the
        // page's fragment manager.
        activity.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        LocalDate start = new LocalDate(2026, 4, 1);
        LocalDate end = new LocalDate(2026, 4, 30);

        // The days are out of order and one is the day before the range start; the dialog is
        // expected to keep the two in-range days, sorted.
        new ConsumerAction(page, start, end, 0).accept(Arrays.asList(
                new LocalDate(2026, 4, 20), new LocalDate(2026, 3, 31), new LocalDate(2026, 4, 3)));
        // The dialog is added by a pending transaction, so that transaction must run before the
        // lookup by tag.
        activity.getSupportFragmentManager().executePendingTransactions();

        CalendarPickerDialog dialog = (CalendarPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("calendar_picker");
        assertEquals(start, dialog.startDate);
        assertEquals(end, dialog.endDate);
        assertEquals(Arrays.asList(new LocalDate(2026, 4, 3), new LocalDate(2026, 4, 20)), dialog.availableDates);
        // A day that is not available cannot be picked. An available day can, and it becomes the
        // page's current date.
        assertFalse(dialog.pick(new LocalDate(2026, 4, 4)));
        assertTrue(dialog.pick(new LocalDate(2026, 4, 20)));
        assertEquals(new LocalDate(2026, 4, 20), page.currentDateTime.getValue().toLocalDate());
    }

    @Test
    public void scanInBackgroundWithoutSensorIsRefusedElseSoundPlaysOnce() throws Throwable {
        NfcScanController scan = new NfcScanController();
        int[] sounds = {0};
        scan.soundNotifier = () -> sounds[0]++;
        Bundle background = new Bundle();
        background.putBoolean("IsForegroundDispatch", false);
        // Without foreground dispatch and with an empty SAS, accept is expected to throw
        // ErrorException.
        assertThrows(ErrorException.class, () -> new ConsumerAction(scan, new SAS(), background, 1).accept(new ScanRequest()));

        Bundle foreground = new Bundle();
        foreground.putBoolean("IsForegroundDispatch", true);
        new ConsumerAction(scan, new SAS(), foreground, 1).accept(new ScanRequest());
        // With isRetry set, no sound plays and the flag is cleared, so the counter stays at 1 from
        // the first foreground scan.
        scan.isRetry = true;
        new ConsumerAction(scan, new SAS(), foreground, 1).accept(new ScanRequest());
        assertEquals(1, sounds[0]);
        assertFalse(scan.isRetry);
    }
}
