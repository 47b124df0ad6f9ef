/*
 * Holds a ValueSupplier that may start out as the shared uninitializedSentinel, and lets handlers
 * wait until a real one is there. get() always delegates to whatever supplier is current.
 */
package unnamed;

public final class LazyValue implements ValueSupplier {
    public static final TaskDispatcher defaultFactory = new TaskDispatcher(2);
    public static final ProviderStub uninitializedSentinel = new ProviderStub(7);
    /**
     * Head of a chain of waiting handlers. Each new handler is wrapped together with the previous
     * head in IndexedAction(16, ...), and the chain starts from the handler given to the
     * constructor.
     */
    public AvailabilityHandler pendingCallbacks;
    public volatile ValueSupplier value;

    public LazyValue(TaskDispatcher handler, ValueSupplier provider) {
        this.pendingCallbacks = handler;
        this.value = provider;
    }

    // Runs the handler now if a value is present, otherwise queues it behind the pending ones.
    public final void addCallback(AvailabilityHandler handler) {
        boolean runNow;
        ValueSupplier provider = this.value;
        ProviderStub sentinel = uninitializedSentinel;
        if (provider != sentinel) {
            handler.onAvailable(provider);
            return;
        }
        // The value is read again under the lock, because it may have been replaced after the
        // first, unlocked read.
        synchronized (this) {
            provider = this.value;
            if (provider == sentinel) {
                this.pendingCallbacks = new IndexedAction(16, this.pendingCallbacks, handler);
                runNow = false;
            } else {
                runNow = provider != null;
            }
        }
        if (runNow) {
            handler.onAvailable(provider);
        }
    }

    @Override // unnamed.ValueSupplier
    public final Object get() {
        return this.value.get();
    }
}
