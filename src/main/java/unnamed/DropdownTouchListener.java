/*
 * Opens or closes the dropdown of a field that can't be typed into when a touch ends, by calling
 * the handler, and still lets the view handle the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * A tap on a non-editable dropdown field opens or closes its list.
 */
public final class DropdownTouchListener implements View.OnTouchListener {
    public final DropdownMenuHandler handler;
    public final AutoCompleteTextView view;

    public DropdownTouchListener(DropdownMenuHandler handler, AutoCompleteTextView view) {
        this.handler = handler;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acting on ACTION_UP alone makes one tap toggle the list only once.
        if (event.getAction() == MotionEvent.ACTION_UP && !DropdownMenuHandler.isEditable(view)) {
            handler.showHideDropdown(view);
        }
        // Returning false leaves the event to the view as well.
        return false;
    }
}
