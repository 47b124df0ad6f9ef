package unnamed;

import java.util.HashMap;

/**
 * Values that time-based effects keep per view and property, so an effect picks up where it left
 * off when it is rebuilt.
 */
public final class ViewValueStore {
    public final HashMap<Object, HashMap<String, float[]>> valuesByView = new HashMap<>();

    /** The first value stored for the view and property, or NaN when there is none. */
    public float getValue(Object view, String name) {
        HashMap<String, float[]> values = valuesByView.get(view);
        if (values == null) {
            return Float.NaN;
        }
        float[] stored = values.get(name);
        return stored == null || stored.length == 0 ? Float.NaN : stored[0];
    }
}
