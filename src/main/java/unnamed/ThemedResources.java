package unnamed;

/**
 * Per-thread scratch value for resource lookups.
 */
public final class ThemedResources {
    public static final ThreadLocal typedValueCache = new ThreadLocal();

    private ThemedResources() {
    }
}
