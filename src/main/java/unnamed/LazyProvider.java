/*
 * Wraps an InstanceProvider so its value is requested once and reused on every later get.
 */
package unnamed;

public final class LazyProvider implements InstanceProvider {
    /**
     * A private sentinel, not null, marks the empty state, so a provider that returns null has
     * that null cached and is not asked again.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object value = UNINITIALIZED;
    public volatile InstanceProvider provider;

    public LazyProvider(InstanceProvider provider) {
        this.provider = provider;
    }

    // Double-checked lazy initialization; the source is released once the value exists.
    @Override
    public final Object get() {
        Object result = this.value;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                result = this.value;
                if (result == uninitialized) {
                    // If the provider throws, value stays the sentinel and the provider is kept,
                    // so the next get retries.
                    result = this.provider.get();
                    this.value = result;
                    this.provider = null;
                }
            }
        }
        return result;
    }
}
