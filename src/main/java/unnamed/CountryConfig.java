package unnamed;

import org.json.JSONObject;

import java.util.EnumMap;

/**
 * The country config read from assets/config at start: each ConfigKey's value as text. A missing
 * key reads as "" and as not enabled.
 */
public final class CountryConfig {
    public String fileName;
    public JSONObject jsonObject;
    public boolean parsed;
    private final EnumMap<ConfigKey, String> values = new EnumMap<>(ConfigKey.class);

    /** keyCount is the number of keys the config is expected to hold; parsed starts as given. */
    public CountryConfig(int keyCount, boolean parsed) {
        this.parsed = parsed;
    }

    /** Takes every known key from the JSON; false when the country code is missing. */
    public boolean parse(JSONObject json) {
        values.clear();
        for (ConfigKey key : ConfigKey.values()) {
            if (json.has(key.name()) && !json.isNull(key.name())) {
                values.put(key, String.valueOf(json.opt(key.name())));
            }
        }
        parsed = !getValue(ConfigKey.CountryCode).isEmpty();
        return parsed;
    }

    public String getValue(ConfigKey key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    /** true, "true", "yes" or "1" (any case) enable a feature. */
    public boolean isEnabled(ConfigKey key) {
        String value = getValue(key).trim();
        return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes") || value.equals("1");
    }

    /** The value as a whole number; 0 when it is missing or not a number. */
    public int getInt(ConfigKey key) {
        try {
            return Integer.parseInt(getValue(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
