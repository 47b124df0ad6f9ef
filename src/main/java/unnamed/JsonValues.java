/*
 * Holds one shared EncodeDefaults, built with true, that JSON code reuses.
 */
package unnamed;

/**
 * Shared JSON settings.
 */
public final class JsonValues {
    public static final EncodeDefaults encodeDefaults = new EncodeDefaults(true);

    private JsonValues() {
    }
}
