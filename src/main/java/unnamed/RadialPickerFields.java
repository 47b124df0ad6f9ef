package unnamed;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

/**
 * The time picker's private members that PayloadRunnable opcode 16 uses, reached by reflection
 * under their own names (through LibraryMembers): v is mDoingMove, x mDownDegrees, c
 * mLastValueSelected, b() getTimeFromDegrees, e() roundToValidTime, d() reselectSelector and e.D()
 * mListener.onValueSelected. Fields written here are set on the picker before each call.
 */
public final class RadialPickerFields {
    public final RadialPickerLayout layout;
    public final Listener e = new Listener();
    public boolean v;
    public int x;
    public Timepoint c;

    public RadialPickerFields(RadialPickerLayout layout) {
        this.layout = layout;
        x = (Integer) get("mDownDegrees");
        c = (Timepoint) get("mLastValueSelected");
    }

    public int getCurrentItemShowing() {
        return layout.getCurrentItemShowing();
    }

    public Timepoint b(int degrees, boolean isInnerCircle, boolean forceToVisibleValue) {
        return (Timepoint) call("getTimeFromDegrees", degrees, isInnerCircle, forceToVisibleValue);
    }

    public Timepoint e(Timepoint newSelection, int currentItemShowing) {
        return (Timepoint) call("roundToValidTime", newSelection, currentItemShowing);
    }

    public void d(Timepoint newSelection, boolean forceDrawDot, int index) {
        call("reselectSelector", newSelection, forceDrawDot, index);
    }

    public final class Listener {
        public void D(Timepoint value) {
            sync();
            ((RadialPickerLayout.OnValueSelectedListener) get("mListener")).onValueSelected(value);
        }
    }

    private void sync() {
        set("mDoingMove", v);
        set("mDownDegrees", x);
        set("mLastValueSelected", c);
    }

    private Object call(String name, Object... args) {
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
