package unnamed;

/** Told when a deferred value's provider becomes available (Firebase components' deferred handler). */
public interface AvailabilityHandler {
    void onAvailable(ValueSupplier provider);
}
