package unnamed;

/**
 * Steps of a field-by-field hash: each adds a field's hash to the running value, then multiplies.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    /** (hash + value's hash, 0 for null) * multiplier. */
    public static int combine(int hash, int multiplier, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** (hash + value) * multiplier. */
    public static int mixInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }
}
