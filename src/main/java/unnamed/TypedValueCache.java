package unnamed;

import android.util.TypedValue;

/** One TypedValue per thread for resource look-ups. */
public final class TypedValueCache {
    public static final ThreadLocal<TypedValue> LOCAL = new ThreadLocal<>();

    private TypedValueCache() {
    }
}
