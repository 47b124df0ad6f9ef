package unnamed;

/**
 * Whether JSON output writes properties that hold their default values.
 */
public final class EncodeDefaults {
    public final boolean enabled;

    public EncodeDefaults(boolean enabled) {
        this.enabled = enabled;
    }
}
