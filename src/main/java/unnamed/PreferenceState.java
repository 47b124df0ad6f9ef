/*
 * Reads and writes one preference under key, with the stored type chosen at run time. On a read,
 * value() picks the getter by a fixed order of checks: presence of the key, then the deserializer,
 * then the runtime type of defaultValue. On a write, set() picks the Editor method from the
 * runtime type of the value. A read only gives back what was written when both sides land on the
 * same type, because the SharedPreferences getters throw ClassCastException on a mismatch.
 */
package unnamed;

import android.content.SharedPreferences;

import com.torvodor.app.types.SerializableEnum;

/**
 * A value kept in preferences under key. Enum settings are stored by their text and read back
 * through the deserializer; other values are strings or booleans. An unset key gives the default.
 */
public final class PreferenceState implements StateHolder {
    public final SharedPreferences preferences;
    public final String key;
    public final Object defaultValue;
    public final SerializableEnum.DeserializerV2 deserializer;

    public PreferenceState(SharedPreferences preferences, String key, Object defaultValue, SerializableEnum.DeserializerV2 deserializer) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
        this.deserializer = deserializer;
    }

    @Override
    public Object value() {
        // An unset key returns defaultValue untouched, even when it is null, so no getter below
        // ever gets a missing key.
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        // This check comes first, so an enum setting is read as its stored text whatever type
        // defaultValue has.
        if (deserializer != null) {
            return deserializer.deserializeStringValue(preferences.getString(key, null));
        }
        // The type comes from the default: for example, Boolean.FALSE as default reads with
        // getBoolean, and any other non-Integer default falls through to getString.
        if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        }
        if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        }
        return preferences.getString(key, (String) defaultValue);
    }

    public boolean isSet() {
        return preferences.contains(key);
    }

    public Object get() {
        return value();
    }

    public void set(Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Enums are checked before the other types; any value that is not an enum, Boolean or
        // Integer is cast to String.
        if (value instanceof SerializableEnum) {
            editor.putString(key, ((SerializableEnum) value).getSerializedStringValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, (String) value);
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }
}
