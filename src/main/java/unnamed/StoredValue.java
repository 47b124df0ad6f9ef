package unnamed;

import android.content.SharedPreferences;

/** One value kept in shared preferences under key: strings, booleans, ints and longs. */
public final class StoredValue {
    public final SharedPreferences preferences;
    public final String key;

    public StoredValue(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    /** Tells a stored value apart from an absent key. */
    public boolean isSet() {
        return preferences.contains(key);
    }

    public Object get() {
        return preferences.getAll().get(key);
    }

    /** A null value removes the key. */
    public void set(Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }
}
