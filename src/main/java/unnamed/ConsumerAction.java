/*
 * An RxJava Consumer whose kind picks one of two reactions to an emitted value, casting owner,
 * first and second as that reaction expects. Kind 0 takes a list of available dates and opens a
 * calendar picker over the owning date-range fragment. Any other kind decides whether an NFC scan
 * may start, throwing when it may not, and plays a start sound unless the scan is a retry.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

import com.torvodor.app.types.SAS;
import com.torvodor.app.types.SensorState;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public final class ConsumerAction implements Consumer {
    public final int kind;
    public final BaseFragment owner;
    public final Object first;
    public final Object second;

    public ConsumerAction(BaseFragment owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object value) throws Throwable {
        Object firstArg = first;
        Object secondArg = second;
        BaseFragment owner = this.owner;
        switch (kind) {
            case 0: {
                List availableDates = (List) value;
                DateRangeFragment fragment = (DateRangeFragment) owner;
                // The dialog's selected day is the fragment's current date-time reduced to a local
                // date, while start and end come from first and second.
                LocalDate selectedDate = ((DateTime) fragment.currentDateTime.getValue()).toLocalDate();
                LocalDate start = (LocalDate) firstArg;
                LocalDate end = (LocalDate) secondArg;
                CalendarPickerDialog dialog = new CalendarPickerDialog();
                dialog.startDate = start;
                dialog.endDate = end;
                dialog.selectedDate = selectedDate;
                // Clearing first leaves the dialog holding exactly the emitted dates, and
                // refreshDates runs only after every field is set.
                dialog.availableDates.clear();
                dialog.availableDates.addAll(availableDates);
                dialog.refreshDates();
                dialog.setTargetFragment(fragment, 0);
                dialog.show(fragment.getFragmentManager(), "calendar_picker");
                break;
            }
            default: {
                ScanRequest event = (ScanRequest) value;
                NfcScanController receiver = (NfcScanController) owner;
                receiver.getClass();
                SensorState state = ((SAS) firstArg).getCurrentSensorState();
                BaseBundle extras = (Bundle) secondArg;
                boolean isForeground = extras.getBoolean("IsForegroundDispatch");
                SensorState sensorState = SensorState.NONE;
                // Scanning is refused only when the dispatch was not in the foreground and the
                // sensor is still in state NONE; a foreground dispatch or any other sensor state
                // passes.
                if (!isForeground && state == sensorState) {
                    AppLog.debug("[NFC][Sensor] Attempting to activate sensor in the background");
                    throw new ErrorException(SensorErrorCode.ACTIVATE_SENSOR_IN_BACKGROUND, "Activation attempt while in background.");
                } else {
                    AppLog.debug("[NFC][Sensor] We allow scanning because either we are in the foreground (%s)", extras.getBoolean("IsForegroundDispatch"));
                    if (!receiver.isRetry) {
                        AppLog.info("[NFC] Playing sound");
                        receiver.soundNotifier.notifyStarted();
                    } else {
                        AppLog.info("[NFC] Skipping sound on retry");
                    }
                    // Clearing the flag makes the next scan play the sound again unless a retry
                    // sets it once more.
                    receiver.isRetry = false;
                    break;
                }
            }
        }
    }
}
