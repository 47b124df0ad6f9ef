package unnamed;

/** Two availability handlers told in turn (kind 16: the queued ones, then the one added last). */
public final class IndexedAction implements AvailabilityHandler {
    public final int kind;
    public final AvailabilityHandler first;
    public final AvailabilityHandler second;

    public IndexedAction(int kind, AvailabilityHandler first, AvailabilityHandler second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onAvailable(ValueSupplier provider) {
        first.onAvailable(provider);
        second.onAvailable(provider);
    }
}
