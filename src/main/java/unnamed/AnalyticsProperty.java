/*
 * An immutable key and text value used as an event attribute, with value equality and a key=value
 * string form.
 */
package unnamed;

import java.util.Objects;

/** An event attribute: key and text value; equal when both are. */
public final class AnalyticsProperty {
    public final String key;
    public final String value;

    public AnalyticsProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        // The key is dereferenced, so it must not be null here; value is compared null-safely, so
        // two null values match.
        return other instanceof AnalyticsProperty && key.equals(((AnalyticsProperty) other).key)
                && Objects.equals(value, ((AnalyticsProperty) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
