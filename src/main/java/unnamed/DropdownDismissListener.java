/*
 * Records on DropdownMenuHandler whether and when the list closed, which showHideDropdown reads to
 * ignore the tap that closed it.
 */
package unnamed;

import android.os.SystemClock;
import android.widget.AutoCompleteTextView;

/**
 * When the dropdown list closes, the arrow is unchecked.
 */
public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final DropdownMenuHandler handler;

    public DropdownDismissListener(DropdownMenuHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss() {
        // Dirty only if the arrow was checked; with this time stamp, a tap within 300 ms
        // afterwards is swallowed.
        handler.dropdownPopupDirty = handler.endIconView.isChecked();
        handler.dropdownDismissedAt = SystemClock.uptimeMillis();
        handler.endIconView.setChecked(false);
    }
}
