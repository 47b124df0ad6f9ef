package unnamed;

import android.os.Bundle;

/**
 * A navigation argument's type: how its value goes into and comes out of a Bundle, and how a
 * default value written as text is read. (Navigation 2.3.5's own NavType can't be extended
 * outside its package.)
 */
public abstract class NavArgumentType {
    public final boolean nullableAllowed;

    public NavArgumentType(boolean nullableAllowed) {
        this.nullableAllowed = nullableAllowed;
    }

    public abstract void put(Bundle bundle, String key, Object value);

    public abstract Object get(Bundle bundle, String key);

    public abstract Object parseValue(String value);

    public abstract String getTypeName();
}
