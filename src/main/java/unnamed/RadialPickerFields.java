package unnamed;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The time picker's private members that DispatchRunnable3 opcode 16 uses, reached by reflection
 * under their own names (as in DayPickerFields.kt): v is mDoingMove, x mDownDegrees, c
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
        return (Timepoint) call("getTimeFromDegrees", new Class[] {int.class, boolean.class, boolean.class}, degrees, isInnerCircle, forceToVisibleValue);
    }

    public Timepoint e(Timepoint newSelection, int currentItemShowing) {
        return (Timepoint) call("roundToValidTime", new Class[] {Timepoint.class, int.class}, newSelection, currentItemShowing);
    }

    public void d(Timepoint newSelection, boolean forceDrawDot, int index) {
        call("reselectSelector", new Class[] {Timepoint.class, boolean.class, int.class}, newSelection, forceDrawDot, index);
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

    private Object call(String name, Class[] types, Object... args) {
        sync();
        try {
            Method method = RadialPickerLayout.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(layout, args);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private Object get(String name) {
        try {
            Field field = RadialPickerLayout.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(layout);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private void set(String name, Object value) {
        try {
            Field field = RadialPickerLayout.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(layout, value);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
