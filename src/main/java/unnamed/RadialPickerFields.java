/*
 * Mirrors three of the time picker's private fields, and reaches its private methods and listener
 * by reflection. The constructor copies mDownDegrees and mLastValueSelected from the picker. After
 * that, every reflective method call and every listener call first writes all three mirrored
 * values back to the picker. Code using this class changes the public fields and then calls a
 * method, and the picker sees the new values when that method runs.
 */
package unnamed;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

/**
 * The time picker's private members that PayloadRunnable opcode 16 uses, reached by reflection
 * under their own names (through LibraryMembers): doingMove is mDoingMove, downDegrees mDownDegrees,
 * lastValueSelected mLastValueSelected, and listener.onValueSelected() is mListener.onValueSelected.
 * Fields written here are set on the picker before each call.
 */
public final class RadialPickerFields {
    public final RadialPickerLayout layout;
    public final Listener listener = new Listener();
    /**
     * This field is not read from the picker, so it starts false and the first sync writes false
     * unless it was set before.
     */
    public boolean doingMove;
    public int downDegrees;
    public Timepoint lastValueSelected;

    public RadialPickerFields(RadialPickerLayout layout) {
        this.layout = layout;
        // The picker's field holds an int, which comes back boxed. Later changes made on the
        // picker itself are not copied here.
        downDegrees = (Integer) get("mDownDegrees");
        lastValueSelected = (Timepoint) get("mLastValueSelected");
    }

    public int getCurrentItemShowing() {
        return layout.getCurrentItemShowing();
    }

    public Timepoint getTimeFromDegrees(int degrees, boolean isInnerCircle, boolean forceToVisibleValue) {
        return (Timepoint) call("getTimeFromDegrees", degrees, isInnerCircle, forceToVisibleValue);
    }

    public Timepoint roundToValidTime(Timepoint newSelection, int currentItemShowing) {
        return (Timepoint) call("roundToValidTime", newSelection, currentItemShowing);
    }

    public void reselectSelector(Timepoint newSelection, boolean forceDrawDot, int index) {
        call("reselectSelector", newSelection, forceDrawDot, index);
    }

    /**
     * Lets callers notify the picker's own listener the same way the picker would.
     */
    public final class Listener {
        public void onValueSelected(Timepoint value) {
            // The values are synced before forwarding, so the listener sees the picker in the
            // state this object holds.
            sync();
            ((RadialPickerLayout.OnValueSelectedListener) get("mListener")).onValueSelected(value);
        }
    }

    private void sync() {
        set("mDoingMove", doingMove);
        set("mDownDegrees", downDegrees);
        set("mLastValueSelected", lastValueSelected);
    }

    private Object call(String name, Object... args) {
        // Writing all three fields before each call applies every change made here since the
        // previous call.
        sync();
        return LibraryMembers.call(layout, name, args);
    }

    private Object get(String name) {
        return LibraryMembers.get(layout, name);
    }

    private void set(String name, Object value) {
        LibraryMembers.set(layout, name, value);
    }
}
